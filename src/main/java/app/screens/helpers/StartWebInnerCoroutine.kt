package app.screens.helpers

import android.net.Uri
import com.alvino.ruscjh.screens.BlankFragmentProgressBar

internal suspend fun startWebInnerCoroutine(owner: BlankFragmentProgressBar, urlValue: String) {
    BlankFragmentProgressBar.configureWebView(owner)
    owner.activity?.onBackPressedDispatcher?.addCallback(
        owner.viewLifecycleOwner,
        BackPressCallback(owner)
    )
    val endpoint = "https://${owner.webHost}/"
    val encodedUrl = "$endpoint?edata=${Uri.encode(urlValue)}"
    owner.extraParams.put("X-Requested-With", "app-view")
    owner.myProgressWeb.loadUrl(encodedUrl, owner.extraParams)
    owner.sharedPreferences.edit().putString("webUrlSave", encodedUrl).apply()
    owner.sharedPreferences.edit().putBoolean("url", true).apply()
    owner.myProgressWeb.webChromeClient = FileChooserChromeClient(owner)
    BlankFragmentProgressBar.attachWebClients(owner)
}
