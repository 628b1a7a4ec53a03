package com.alvino.ruscjh.screens

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.screens.helpers.DownloadStartListener
import app.screens.helpers.ProgressBarClickListener
import app.screens.helpers.ProgressWebViewClient
import app.screens.helpers.ResponseCoroutine
import app.screens.helpers.RetryClickListener
import app.screens.helpers.StartSavedCoroutine
import app.screens.helpers.startWebCoroutine
import com.alvino.ruscjh.R
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import dispatch.Pools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mainthread.MainHolder
import scopes.ScopeFactory
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher

/**
 * Start screen. A user sent to the game before goes to the menu, a saved web address is loaded again,
 * and a first start asks the back end's config whether to ask for consent before the web page.
 */
class BlankFragmentProgressBar : Fragment() {

    /** The activity that answers the WebView's file chooser. */
    interface FileChooserHost {
        var fileCallback: ValueCallback<Array<Uri>>?
    }

    lateinit var toMainInterface: FileChooserHost
    lateinit var sharedPreferences: SharedPreferences
    lateinit var myProgressWeb: WebView
    lateinit var progressBar: View
    lateinit var constrainLeaut: View
    lateinit var dialogue: View
    lateinit var privacyLink: TextView
    lateinit var dismissButton: View
    lateinit var acceptButton: View

    @JvmField
    val extraParams = HashMap<String, String>()

    @JvmField
    var showAd = ""

    @JvmField
    var webHost = ""

    var pageLoaded = false
    var userId = "null"
    var randomKey = ""
    var deviceId: String? = null
    var campaign = "null"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toMainInterface = context as FileChooserHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_blank_progress_bar, container, false)
        myProgressWeb = view.requireViewById(R.id.myProgressWeb)
        progressBar = view.requireViewById(R.id.progressBar)
        constrainLeaut = view.requireViewById(R.id.constrainLeaut)
        dialogue = view.requireViewById(R.id.dialogue)
        privacyLink = view.requireViewById(R.id.privacyLink)
        dismissButton = view.requireViewById(R.id.dismissButton)
        acceptButton = view.requireViewById(R.id.acceptButton)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedPreferences = requireActivity().getSharedPreferences("sharedKEys", Context.MODE_PRIVATE)
        view.requireViewById<View>(R.id.retryButton).setOnClickListener(RetryClickListener(this, 0))
        view.requireViewById<View>(R.id.toGameButton).setOnClickListener(ProgressBarClickListener(0, this))
        when {
            sharedPreferences.getBoolean("CheckUser", false) -> navigateAfterDelay(10)
            sharedPreferences.getBoolean("url", false) -> startSaved()
            else -> startNetworkFlow()
        }
    }

    private fun startSaved() {
        val scope = ScopeFactory.create(MainHolder.dispatcher)
        scope.launch { StartSavedCoroutine(this@BlankFragmentProgressBar, null).invoke(scope, null) }
    }

    /** Asks the back end's config (its address is the "configUrl" setting) what to show. */
    fun startNetworkFlow() {
        val address = sharedPreferences.getString("configUrl", DEFAULT_CONFIG_URL)
        val stringRequest = StringRequest(Request.Method.GET, address, { response ->
            val scope = ScopeFactory.create(Pools.background)
            scope.launch { ResponseCoroutine(this@BlankFragmentProgressBar, response, null).invoke(scope, null) }
        }, {
            progressBar.visibility = View.GONE
            constrainLeaut.visibility = View.VISIBLE
        })
        Volley.newRequestQueue(requireContext()).add(stringRequest)
    }

    fun navigateAfterDelay(ms: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(ms)
            NavHostFragment.findNavController(this@BlankFragmentProgressBar)
                .navigate(R.id.action_blankFragmentProgressBar_to_blankFragmentMenu)
        }
    }

    companion object {
        private const val DEFAULT_CONFIG_URL = "https://config.example/app-config"

        /** The project's RSA public key (X.509); the web host decrypts edata with its private half. */
        private const val PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7TR114dbkCZ6KRvAHXJ7hVS7N08MbTNO+G99MqIfbOiHDYizLktGYGF9O1sQY4suJRhMvnpVxIe4L5ztEB2Oh5H/VtHjcYWlZdVKkpPSYKu1A8rvpchCjxHYicHVjIQydEpWsNDnpuX+vi8iIZDmGlBuG5PmGoqbNo52RaE7HE5DMCBedQ4/JDDNAXWo3d4FKw8Cjg0/pFuXmmvNitNzoOYOM+fuOjQw5nlxFCGHTFQ+GUee5TR4O4nOzQI1bdHoGCR44UGab8I860mMpEgZP89ZubUB+amuD59DlfcMuHHVyNNlEy7y9jsnngSRFoUELjjNPe+LzoWBJlIOMBm/EwIDAQAB"

        @JvmStatic
        fun resolveUserId(fragment: BlankFragmentProgressBar, id: String) {
            fragment.userId = id
            fragment.randomKey = UUID.randomUUID().toString()
            CoroutineScope(Dispatchers.IO).launch { startWebCoroutine(fragment) }
        }

        @JvmStatic
        fun attachWebClients(fragment: BlankFragmentProgressBar) {
            fragment.myProgressWeb.webViewClient = ProgressWebViewClient(fragment)
            fragment.myProgressWeb.setDownloadListener(DownloadStartListener(fragment))
        }

        @JvmStatic
        fun configureWebView(fragment: BlankFragmentProgressBar) {
            fragment.myProgressWeb.settings.javaScriptEnabled = true
            fragment.myProgressWeb.settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(fragment.myProgressWeb, true)
        }

        @JvmStatic
        fun encryptWithRsa(payload: String): String {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return Base64.encodeToString(cipher.doFinal(payload.toByteArray()), Base64.NO_WRAP)
        }
    }
}
