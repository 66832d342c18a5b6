/*
 * Room DAO for the settings table; getAll returns every row, so callers choose which one to use,
 * and update matches by id.
 */
package de.renlerix.myring.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SettingsDao {

    @Query("SELECT * FROM settings")
    fun getAll(): List<SettingsObject>

    @Insert
    fun add(settings: SettingsObject)

    @Delete
    fun delete(settings: SettingsObject)

    @Update
    fun update(settings: SettingsObject)

}
