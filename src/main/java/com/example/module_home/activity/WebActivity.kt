/*
 * Hosts a WebView screen that runs in one of two modes: it loads the "url" extra directly, or,
 * when that extra is absent, fetches a contact's student info through the presenter and loads a
 * page built from it. initView configures the WebView and its two clients and registers the camera
 * and album result launchers. initListener connects the image dialog to those launchers. Page
 * file-chooser requests flow from onShowFileChooser through ImageSelectDialog to a camera or album
 * result. Each of those exits hands a URI array to the stored mUploadCallbackAboveL.
 */
package com.example.module_home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.example.http.result.StudentInfoResult
import com.example.http.utils.InfoUtils
import com.example.module_home.R
import com.example.module_home.base.BaseActivity
import com.example.module_home.dialog.ImageSelectDialog
import com.example.module_home.utils.UploadFileUtils
import com.tencent.qcloud.tuicore.util.PermissionRequester
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils

import java.io.File

/**
 * Serves as its own presenter view (createViewModule returns this), so WebPresenter delivers
 * results back through studentInfo.
 */
class WebActivity : BaseActivity<com.example.http.present.WebView, com.example.http.present.WebPresenter?>(), com.example.http.present.WebView,
    View.OnClickListener {
    private var progress_bar: ProgressBar? = null
    private var bar_layout: ConstraintLayout? = null
    var webView: WebView? = null
    private var cl_empty_date: ConstraintLayout? = null

    /**
     * Filled only in contact mode from the "data" extra; its id drives the presenter request and,
     * with nickName, the chat conversation.
     */
    var contact: ContactItemBean? = null
    /**
     * Taken from the "url" extra in initView; a null value is what sends getData into contact
     * mode.
     */
    private var url: String? = null

    /**
     * Created in initView before initListener attaches its callbacks, so the listeners below find
     * a non-null dialog.
     */
    private var imageSelectDialog: ImageSelectDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun createPresenter(): com.example.http.present.WebPresenter? {
        return com.example.http.present.WebPresenter()
    }

    override fun createViewModule(): com.example.http.present.WebView {
        return this
    }

    override fun initView() {
        progress_bar = findViewById(R.id.progress_bar)
        bar_layout = findViewById(R.id.bar_layout)
        findViewById<View>(R.id.btn_back)?.setOnClickListener(this)
        webView = findViewById(R.id.web_view)
        cl_empty_date = findViewById(R.id.cl_empty_date)

        imageSelectDialog = ImageSelectDialog(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            val webSettings: WebSettings? = webView?.settings
            webSettings?.javaScriptEnabled = true
            webSettings?.useWideViewPort = true
            webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            //            设置可以支持缩放
            webSettings?.setSupportZoom(true)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                webSettings?.setAllowContentAccess(true)
            }
            webSettings?.setAllowFileAccess(true)
            webSettings?.loadsImagesAutomatically = true
            webSettings?.defaultTextEncodingName = "utf-8"
            webSettings?.domStorageEnabled = true
            //// 缓存
            webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings?.setAppCacheEnabled(true)
            //// 设置webview支持javascript弹窗
            webSettings?.javaScriptCanOpenWindowsAutomatically = true
            // Together with javaScriptCanOpenWindowsAutomatically, this routes window.open and
            // target-blank links to onCreateWindow instead of loading them in place.
            webSettings?.setSupportMultipleWindows(true)
            webSettings?.builtInZoomControls = true
            webSettings?.loadWithOverviewMode = true
            webSettings?.useWideViewPort = true
            ////自适应屏幕
            webSettings?.loadWithOverviewMode = true

            // 页面加载完成后向指定站点传入登录令牌
            webView?.webViewClient = object : WebViewClient() {
                // After every finished load whose URL starts with the fixed site prefix, calls the
                // page's global getAppToken with InfoUtils.TOKEN. evaluateJavascript exists only
                // from KITKAT, hence the inner version check.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (url != null && url.startsWith("https://h5.uat.webapp.example/")) {
                            webView?.evaluateJavascript(
                                "window.getAppToken('" + InfoUtils.TOKEN + "')",
                                null
                            )
                        }
                    }
                }
            }

            webView?.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // The new window gets a bare WebView whose only job is to catch its first
                    // navigation. It forwards that URL to the main webView and returns true so the
                    // throwaway view never loads anything itself.
                    val newWebView = WebView(view.context)
                    // 新窗口中的链接在当前页面打开
                    newWebView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?
                        ): Boolean {
                            if (url != null) {
                                webView?.loadUrl(url)
                            }
                            return true
                        }
                    }
                    // Handing the new view back through the WebViewTransport and sending the
                    // message is what completes window creation. Returning true tells WebView a
                    // window was supplied.
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.webView = newWebView
                    resultMsg.sendToTarget()
                    return true
                }

                // A value of 100 hides the bar; any other value, such as 40, shows it at that
                // position.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (newProgress == 100) {
                        progress_bar?.visibility = View.GONE
                    } else {
                        progress_bar?.visibility = View.VISIBLE
                        progress_bar?.progress = newProgress
                    }
                }

                // A non-empty "title" extra always wins over the page's own title, so callers of
                // the three-argument start see their fixed title.
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (TextUtils.isEmpty(intent?.getStringExtra("title"))) {
                        findViewById<TextView>(R.id.tv_title).text = title
                    } else {
                        findViewById<TextView>(R.id.tv_title).text = intent?.getStringExtra("title")
                    }
                }

                // Returning true means this code now owns filePathCallback and must answer it
                // exactly with an array (empty for cancel) before the page can open another
                // chooser. The callback is stored so the dialog and result launchers can answer it
                // later.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    mUploadCallbackAboveL = filePathCallback
                    imageSelectDialog?.showDialog()

                    // If the dialog did not come up, the page gets an empty answer at once rather
                    // than waiting on a chooser that never appears.
                    if(imageSelectDialog == null ||  !imageSelectDialog!!.isShowing) {
                        mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                    }
                    return true
                }
            }

            // 隐藏水平滚动条
            webView?.isHorizontalScrollBarEnabled = false
            // 隐藏垂直滚动条
            webView?.isVerticalScrollBarEnabled = false
        }

        // Loads only a non-empty URL; otherwise the view stays blank until studentInfo supplies
        // one.
        url = intent.getStringExtra("url")

        if (url != null && !TextUtils.isEmpty(url)) {
            Log.e(TAG, "url: $url")
            webView?.loadUrl(url!!)
        }
        // Activity-result launchers must be registered before the activity reaches STARTED, so
        // this registration belongs in creation-time setup.
        activityCameraResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                    if (imageSelectDialog != null) {
                        imageSelectDialog?.dismiss()
                    }
                    // The camera writes into photoUri, the EXTRA_OUTPUT set in openCamera, so the
                    // result handler passes that stored URI on success instead of reading the
                    // result intent. Any other outcome answers with an empty array.
                    if (result.resultCode == RESULT_OK) {
                        if (photoUri != null) {
                            mUploadCallbackAboveL?.onReceiveValue(arrayOf(photoUri!!))
                        }else{
                            mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                        }
                    } else {
                        mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                    }
                }
            }
        activityAlbumResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                    if (imageSelectDialog != null) {
                        imageSelectDialog!!.dismiss()
                    }
                    // A successful pick carries the chosen content URI in the result intent's
                    // data. A missing intent, a missing URI or a cancel all answer empty.
                    if (result.resultCode == RESULT_OK) {
                        val intent = result.data
                        if (intent != null) {
                            val uri = intent.data
                            if (uri != null) {
                                mUploadCallbackAboveL?.onReceiveValue(arrayOf(uri))
                            }else{
                                mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                            }
                        }else{
                            mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                        }
                    } else {
                        mUploadCallbackAboveL?.onReceiveValue(arrayOf())
                    }
                }
            }

    }

    /**
     * Holds the callback from the most recent onShowFileChooser; every dialog and launcher exit
     * reports to it.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    override fun initListener() {
        imageSelectDialog?.setOnFileSelectListener {
            openAlbum()
        }
        imageSelectDialog?.setOnOpenCameraClickListener {
            openCamera()
        }
        // Closing the dialog without choosing answers the page with an empty array so its chooser
        // is released.
        imageSelectDialog?.setOnDismissSelectListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                mUploadCallbackAboveL?.onReceiveValue(arrayOf())
            }
        }
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE and an image MIME type asks for any picker that
     * can open an image stream; the reply lands in activityAlbumResultLauncher.
     */
    fun openAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        activityAlbumResultLauncher?.launch(intent)
    }

    /**
     * Builds a target file named fr_crop_<millis>.jpg in the app's external Pictures folder. From
     * N onward it is exposed as a content URI through the packageName + ".fileprovider" authority,
     * since the camera app needs a shareable URI there. Older releases use the file URI from
     * destinationUri.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis())
            val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
            imageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } else {
            imageUri = destinationUri
        }
        // Stored before launching so the camera result handler can hand the same URI to the page.
        photoUri = imageUri
        // 将拍照结果保存至 photoUri 中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        activityCameraResultLauncher?.launch(intent)
    }

    /**
     * Computed anew on each read, so each access yields a fresh timestamped file name.
     */
    private val destinationUri: Uri
        private get() {
            val fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis())
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                Uri.fromFile(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName))
            } else TODO("VERSION.SDK_INT < FROYO")
        }

    /**
     * Runs the presenter request only in contact mode (url is null), using the id of the
     * ContactItemBean passed as "data".
     */
    override fun getData() {
        if (url == null) {
            contact = intent?.getSerializableExtra("data") as ContactItemBean
            contact?.id?.let { id ->
                presenter?.getStudentInfo(id)
            }
        }

    }

    /**
     * Back walks the WebView history first and closes the activity only when no earlier page
     * remains.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                webView?.apply {
                    if (canGoBack()) {
                        goBack()
                    } else {
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Loads the site prefix joined with residenceUrl. It then reveals the bottom bar and wires its
     * chat and call buttons to the same contact and result data.
     */
    override fun studentInfo(result: StudentInfoResult?) {
        result?.apply {
            data?.apply {
                webView?.loadUrl("https://h5.uat.webapp.example/" + residenceUrl)
                findViewById<View>(R.id.cl_bottom).visibility = View.VISIBLE

                findViewById<View>(R.id.btn_chat).setOnClickListener {
                    if (isNotFastClick()) {
                        // Builds a one-to-one, non-pinned conversation keyed by the contact's id,
                        // with nickName as its title, for TUIConversationUtils to open.
                        val contactInfo = ConversationInfo()
                        contactInfo.isGroup = false
                        contactInfo.id = contact?.id
                        contactInfo.title = contact?.nickName
                        contactInfo.isTop = false
                        contactInfo.iconPath = ""
                        TUIConversationUtils.startChatActivity(contactInfo)
                    }
                }
                findViewById<View>(R.id.btn_phone).setOnClickListener {
                    if (isNotFastClick()) {
                        // ACTION_CALL dials without user confirmation and so needs phone
                        // permission. The call is therefore placed only in onGranted, while
                        // onDenied does nothing.
                        PermissionRequester.permission("android.permission-group.PHONE")
                            .reason("为方便您使用电话业务，请允许我们所需要的权限。")
                            .reasonTitle("权限申请")
                            .reasonIcon(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_permission_icon_mic)
                            .deniedAlert("在设置-应用-%s-权限中开启相机权限，以正常使用拍照、摄像和视频电话通话功能")
                            .callback(object : PermissionRequester.SimpleCallback {
                                @SuppressLint("MissingPermission")
                                override fun onGranted() {
                                    val intent = Intent()
                                    // Records the number being dialled in the UploadFileUtils
                                    // singleton before the call starts.
                                    UploadFileUtils.getInstance().incomingNumbers = result?.data?.mobile
                                    intent.action = Intent.ACTION_CALL
                                    intent.data = Uri.parse("tel:" + result?.data?.mobile)
                                    startActivity(intent)
                                }

                                override fun onDenied() {

                                }
                            }).request()
                    }

                }

            }
        }
    }

    /**
     * Both overloads put the URL in the "url" extra, which puts the screen in direct-URL mode. The
     * second also sets "title", which overrides page titles. Both are guarded by isNotFastClick.
     */
    companion object {
        fun start(activity: Context?, url: String?) {
            if (isNotFastClick()) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url",url);
                activity?.startActivity(intent)
            }
        }

        fun start(activity: Context?, title: String?,url: String?) {
            if (isNotFastClick()) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                activity?.startActivity(intent)
            }
        }
    }

    override fun isDarkFont(): Boolean {
        return false
    }

    override fun isImmersion(): Boolean {
        return true
    }
}
