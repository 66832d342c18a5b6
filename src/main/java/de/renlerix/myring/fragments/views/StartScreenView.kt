/*
 * Shows the first setup screen as Compose content inside a fragment. When the view is created it
 * marks setup as running on the hosting activity, and each time the screen resumes it hides that
 * activity's toolbar. The screen draws a white column with an image, the app name and two welcome
 * texts, plus a second column of buttons. The first button navigates to the setup view. A second
 * button appears only when InAppHandler reports no premium status; it shows the toolbar again and
 * then navigates to the in-app purchase fragment.
 */
package de.renlerix.myring.fragments.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import de.renlerix.myring.R
import de.renlerix.myring.fragments.BaseFragment
import de.renlerix.myring.helper.InAppHandler

class StartScreenView: BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This runs before the view is built, so the flag is already on when the screen is first
        // composed. Nothing in this class sets it back.
        overViewActivity.isSetupRunning = true

        // requireContext is valid here because onCreateView runs while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                CreateStartScreenView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //Toolbar for setup hidden
        overViewActivity.toolBar.visibility = View.GONE
    }

    /**
     * Only the purchase button calls this. The setup button leaves the toolbar hidden for the
     * setup flow.
     */
    private fun showToolBar(){
        overViewActivity.toolBar.visibility = View.VISIBLE
    }

    @Composable
    fun CreateStartScreenView(){
        // These FontFamily objects are not wrapped in remember, so they are created again on every
        // recomposition.
        val mainFontBold = FontFamily(Font(R.font.noteworthy_bold))
        val mainFontLight = FontFamily(Font(R.font.noteworthy_light))

        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {

            Image(painter = painterResource(id = R.mipmap.ic_startscreen), contentDescription = "", modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp))
            Text(text = stringResource(id = R.string.app_name), color = colorResource(id = R.color.colorPrimary), fontSize = 45.sp, fontFamily = mainFontBold)
            Text(text = stringResource(id = R.string.welcome_header_text), modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp), fontSize = 17.sp, fontFamily = mainFontLight, textAlign = TextAlign.Center)
            Text(text= stringResource(id = R.string.welcome_subheader_text), modifier = Modifier.padding(start = 16.dp, end = 16.dp), color = Color.Gray, fontSize = 15.sp, fontFamily = mainFontLight, textAlign = TextAlign.Center)

        }

    // This column is a sibling of the first Column, not nested inside it. The buttons are
    // therefore not part of the welcome content's layout.
    Column(modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 30.dp), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally){
            Button(onClick = {findNavController().navigate(R.id.action_startScreenView_to_setupView)}, colors = ButtonDefaults.buttonColors(containerColor = colorResource(
                id = R.color.colorPrimary)), modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()) {
                Text(text = stringResource(id = R.string.free_setup_text))
            }

            Spacer(modifier = Modifier.height(24.dp))

            //Show in app payment button only for nonpremium users
            if(!InAppHandler.getInstance(requireContext()).isPremium()){
                // The premium check above runs during composition. Clicking this button restores
                // the toolbar before navigating, so the in-app fragment is shown with the toolbar
                // visible.
                Button(onClick = {
                    showToolBar()
                    findNavController().navigate(R.id.action_setup_inAppFragment);
                }, colors = ButtonDefaults.buttonColors(containerColor = colorResource(
                    id = R.color.cards_background)), modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()){
                    Text(text = "Datensatzerstellung und Premiumfunktionen freischalten")
                }
            }
        }
    }

    @Preview
    @Composable
    fun StartScreenViewPreview(){
    // The preview renders the same composable as the fragment, including the premium check, which
    // calls requireContext.
    CreateStartScreenView()
    }
}
