/*
 * Holds ready-made text labels as composable lambdas with a RowScope receiver, grouped by screen.
 * That receiver type matches row content slots such as a Material button's, so each label can be
 * handed over as one stored instance.
 */
package de.renlerix.myring.fragments.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import de.renlerix.myring.R

object ComposableSingletons {
    object StartScreenViewKt {
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.start_setup_text), fontSize = 18.sp
            )
        }

        /**
         * Same 18.sp size as lambda_1, but tinted with colorPrimary to set this label apart.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.restore_subscription_text),
                color = colorResource(R.color.colorPrimary),
                fontSize = 18.sp
            )
        }
    }

    object SetupViewKt {
        /**
         * Taking .value drops the dp unit, so a 16dp dimension yields 16.sp rather than a
         * converted size.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.back_text), fontSize = dimensionResource(
                    R.dimen.default_button_font_size
                ).value.sp
            )
        }

        /**
         * Shares the size resource with lambda_1, so both setup labels always match.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.next_text), fontSize = dimensionResource(
                    R.dimen.default_button_font_size
                ).value.sp
            )
        }
    }
}
