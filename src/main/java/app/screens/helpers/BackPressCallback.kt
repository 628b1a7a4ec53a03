package app.screens.helpers

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.alvino.ruscjh.screens.BlankFragmentProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BackPressCallback(
    private val owner: BlankFragmentProgressBar
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (owner.myProgressWeb.canGoBack()) {
            owner.myProgressWeb.goBack()
            isEnabled = true
        } else {
            Toast.makeText(owner.context, "Press once again to exit!", Toast.LENGTH_SHORT).show()
            CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                isEnabled = true
            }
            isEnabled = false
        }
    }
}
