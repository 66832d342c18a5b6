package de.renlerix.myring.notifications

const val titleExtra = "titleExtra"

const val messageExtra = "messageExtra"

/**
 * Posting on this channel needs it registered on Android 8 and up.
 */
const val channelID = "channel18745"

const val insertRingNotificationID = 87451
