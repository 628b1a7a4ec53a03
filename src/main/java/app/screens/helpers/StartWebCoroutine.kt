package app.screens.helpers

import android.util.Log
import com.adjust.sdk.Adjust
import com.alvino.ruscjh.screens.BlankFragmentProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startWebCoroutine(owner: BlankFragmentProgressBar) {
    val adId = Adjust.getAdid()
    owner.deviceId = adId
    val payload =
        "ad_id=" + owner.userId + "&rand_ad_id=" + owner.randomKey + "&deviceID=" + owner.deviceId
    val encodedChoiceUrlReal = BlankFragmentProgressBar.encryptWithRsa(payload)
    val encodedChoiceUrlFakeWithCampaign = BlankFragmentProgressBar.encryptWithRsa(
        "ad_id=${owner.userId}&rand_ad_id=${owner.randomKey}&deviceID=${owner.deviceId}&campaign=${owner.campaign}"
    )
    Log.d("LOGG", "choiceUrlReal: ${owner.userId}")
    Log.d("LOGG", "choiceUrlFake: ${owner.randomKey}")
    // The campaign is only sent when it holds a real value
    val urlValue = when (owner.campaign) {
            "false" -> encodedChoiceUrlReal
            "null" -> encodedChoiceUrlReal
            "" -> encodedChoiceUrlReal
            else -> encodedChoiceUrlFakeWithCampaign
        }

    withContext(Dispatchers.Main) {
        startWebInnerCoroutine(owner, urlValue)
    }
}
