/*
 * Runs a Google Play Billing top-up screen: it lists coin products defined by the server, buys
 * one, and reports the purchase receipt back to the server. After a logged-in start, the screen
 * requests the product list from inappUrl. That reply fills products, and then the billing client
 * connects, fetches Play prices for each product and checks for unfinished purchases. Tapping a
 * product posts to pretopupUrl, whose reply supplies an order number; this is saved in preferences
 * as an underscore-joined order string before the Play purchase flow starts. A completed purchase
 * restores that order, sends receipt and signature to topupUrl and consumes the purchase, and all
 * network replies arrive through onSuccess, dispatched by request tag.
 */
package com.live.handsomecall.inapp

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.app.App
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.MessageEvent
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import app.adapter.BannerImageAdapter2
import adapter.NPayAdapter
import app.payment.NPayProduct
import app.payment.PaymentRequestBuilder
import app.binding.InAppSdkBinding
import app.ui.dialog.LoadingDialog
import loading.InAppLoadingDialog
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.log.Base64Codec as Base64Util
import app.util.RequestParams
import app.locale.LocaleHelper
import app.locale.LocaleWrapper
import app.common.AppUtils
import accountauth.LoginUtils
import accountauth.Md5Util as Md5Utils
import topup.TopupCallbackHolder
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.live.handsomecall.R
import java.util.ArrayList

class InAppSDK : Activity(), BaseView {
    /**
     * True from the moment a receipt is sent to the server until onTopupSuccess runs. While it is
     * true, cancelPayment sends no cancel request, so a consume result or a disconnect arriving
     * mid-top-up does not cancel the order being credited.
     */
    private var payInProgress = false
    /**
     * Null until the product list reply arrives and initBillingClient runs, which is why onDestroy
     * and the other callers go through a null check or a safe call.
     */
    private var billingClient: BillingClient? = null
    lateinit var appPref: LocaleHelper
    lateinit var context: Context
    lateinit var adapter: NPayAdapter
    private var type = 0
    private var dialog: LoadingDialog? = null
    private var presenter: BasePresenter? = null
    /**
     * Debounces product taps: it is set on the first tap and cleared 1500 ms later, so repeated
     * taps within that window send only one pre-top-up request.
     */
    private var buying = false

    private val tag = "InApp "

    /**
     * This same list instance is handed to NPayAdapter, so rows are added by the inappUrl reply
     * and later updated in place by refreshItem without the list being replaced.
     */
    private var products: ArrayList<NPayProduct> = ArrayList()
    /**
     * Set from AppUtils.getUniqueId on a logged-in start and overwritten from the saved order
     * string when a purchase completes. An empty value tells onDestroy that billing was never set
     * up.
     */
    private var userId = ""
    /**
     * Holds the last Base64 record appended to the stored pay data. The "##" suffix separates
     * records inside that stored string.
     */
    private var checkPayData = ""
    private var ipAddress = ""

    private val binding by lazy { InAppSdkBinding.inflate(layoutInflater) }
    /**
     * Order number from the pre-top-up reply, or restored from the saved order string.
     * cancelPayment does nothing while it is empty.
     */
    private var orderNo = ""
    /**
     * productId, point and price are captured on a product tap and read back when the pre-top-up
     * reply arrives, where they build the saved order string.
     */
    private var productId = ""
    private var point = ""
    private var price = ""

    val loadingDialog by lazy { InAppLoadingDialog(this) }

    /**
     * Every purchase update from Play for this client goes through onPurchasesUpdated.
     */
    private val purchaseListener =
        PurchasesUpdatedListener { billingResult, list ->
            onPurchasesUpdated(
                billingResult,
                list
            )
        }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the stored locale before any resources are loaded, so
        // getString calls on this screen use that language.
        super.attachBaseContext(LocaleWrapper.wrap(newBase, LocaleHelper(newBase).locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().addActivity(this)
        setContentView(binding.root)
        binding.tvTitle.paint.isUnderlineText = true
        AppPrefs.emptyTextAlt = AppPrefs.pageTopUp

        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // formatIpAddress turns the packed integer Wi-Fi address into dotted IPv4 text. That text
        // is sent as the client IP with both the pre-top-up and top-up requests.
        ipAddress = Formatter.formatIpAddress(wifiInfo.ipAddress)

        presenter = BasePresenter()
        presenter!!.attachView(this)

        appPref = LocaleHelper(this)
        dialog = LoadingDialog(this)

        val extras = intent.extras
        if (extras != null) {
            type = extras.getInt("type")
        }

        context = this

        // When not logged in, the screen finishes at once and initViews is skipped, so the
        // adapter, billing client and userId are never set. onDestroy relies on the empty userId
        // to skip billing cleanup.
        if (!AppUtils.isLoggedIn(context)) {
            finish();
            Toast.makeText(context, getText(R.string.please_login), Toast.LENGTH_SHORT).show()
        } else {

            binding.btnBack.setOnClickListener { view -> onCloseClick(view) }

            userId = AppUtils.getUniqueId(context)
            binding.tvTopup.text = getString(R.string.text_topup)
            binding.tvIdx.text = getString(R.string.text_idx) + ": " + UserSession.getUserId()
            binding.llEmpty.visibility = View.GONE

            initViews()
        }
        // Runs on both branches, so the log entry is written even when the screen closes for a
        // missing login.
        FileLogger.writeLogPair("inapp", "Ac")
    }

    override fun onDestroy() {
        // Only ends a connection that was actually built and is ready. endConnection releases the
        // binding to the Play billing service.
        if (userId != "") {
            if (billingClient != null) {
                if (billingClient!!.isReady)
                    billingClient!!.endConnection()
            }
        }
        App.getInstance().removeActivity(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.log("onActivityResult = $requestCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Scheduled 1500 ms after a successful top-up reply. Clearing payInProgress here is what lets
     * later cancelPayment calls send cancel requests again.
     */
    private fun onTopupSuccess(couponStr: String?) {
        if (couponStr != null && couponStr != "") {
            showCoupon(couponStr)
        }
        DebugLog.log("${tag}url_topup Success finish")
        payInProgress = false
    }

    /**
     * Handle a consumable purchase.
     */
    private fun handleConsumablePurchase(purchase: Purchase) {
        DebugLog.log("handleConsumablePurchasesAsync foreach it is $purchase")
        // Consuming by purchase token lets the same product be bought again; the result is handled
        // by onConsumeResponse.
        val params =
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient?.consumeAsync(params) { billingResult, s ->
            onConsumeResponse(
                billingResult,
                s
            )
        }
    }

    private fun onConsumeResponse(
        billingResult: BillingResult,
        s: String
    ) {
        // A successful consume calls cancelPayment, which only acts when orderNo is set and
        // payInProgress is false. Because consume is requested right after sendPaymentToServer
        // sets payInProgress, that call sends nothing in the usual purchase path.
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Handle the success of the consume operation.
            DebugLog.log("${tag}handleConsumedPurchases ConsumeParams: Update the appropriate tables/databases to grant user the items")
            cancelPayment()
        } else {
            // A failed consume is only logged. The purchase stays owned, so queryPurchasesAsync
            // will return it again on the next billing setup.
            DebugLog.log("${tag}handleConsumedPurchases ${billingResult.debugMessage}")
        }
    }

    private fun startBillingFlow(product: String) {
        DebugLog.log("launchBillingFlow product $product")

        // Looks up the tapped product by id in the shared list. paramsProduct is only set once
        // refreshItem has received Play details for that product.
        var skuDetails: NPayProduct? = null
        for (detail in products) {
            if (detail.productId == product) {
                skuDetails = detail
                DebugLog.log("launchBillingFlow skuDetails $detail")
                break
            }
        }

        // Without Play details no flow is launched and no loading message is shown, even though
        // the order string was already saved by the pre-top-up handler.
        if (skuDetails?.paramsProduct != null) {
            DebugLog.log("launchBillingFlow skuDetails ${skuDetails.paramsProduct}")
            val productDetailsParams =
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(skuDetails.paramsProduct!!)
                    .build()

            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

            billingClient?.launchBillingFlow(this, billingFlowParams)
            FileLogger.writeLogPair("inapp", "launchBillingFlow")

            // The loading dialog stays up with a not-complete message naming the product's points.
            // It is dismissed by a top-up reply, a cancel, or a pending-order check that finds no
            // saved order.
            val message =
                getString(R.string.text_inapp_not_complete, LoginUtils.formatAmount(skuDetails.productPoint) + " " + getString(R.string.coupon))
            showLoading(true, message)
            DebugLog.log("launchBillingFlow end")
        }
    }

    /**
     * Called by the Play Billing Library when new purchases are detected.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        DebugLog.log("${tag}billingResult responseCode : ${billingResult.responseCode}  size ${purchases?.size.toString()}")

        // Only an OK result with a non-null list is processed purchase by purchase; every other
        // result falls to the when below.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            (purchases != null)
        ) {
            DebugLog.log("${tag}billingResult purchases[]: ${purchases.size}")
            for (it in purchases) {
                val responseData = it.originalJson
                val signature = it.signature

                DebugLog.log("${tag}billingResult purchaseState: ${it.purchaseState}")
                DebugLog.log("${tag}billingResult signature: $signature")
                DebugLog.log("${tag}billingResult responseData_inapp: $responseData")

                // Completed purchases are reported and consumed. Any other state, such as pending,
                // only shows the not-complete message.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {

                    run sendPay@{
                        // The saved order string has the form
                        // orderNo_productId_userId_price_point_userIdx_uid. For example,
                        // "A7_coin1_u9_1000_50_12_x3" restores orderNo "A7" and userId "u9". A
                        // saved value with no underscore skips both send and consume for this
                        // purchase, and an empty saved value sends using the orderNo and userId
                        // already in memory.
                        if (appPref.getPayOrder() != "") {
                            DebugLog.log("payOrder = ${appPref.getPayOrder()}")
                            val payOrder = appPref.getPayOrder()
                            if (payOrder == "") return@sendPay

                            if (payOrder.contains("_")) {
                                val listString = payOrder.split("_")
                                orderNo = listString[0]
                                val payProductId = listString[1]
                                userId = listString[2]
                                val payPrice = listString[3]
                                val payPoint = listString[4]
                            } else {
                                return@sendPay
                            }
                            DebugLog.log("payOrder = sendPay orderNo:$orderNo")
                        } else {
                            DebugLog.log("payOrder = sendPay else orderNo:$orderNo")
                        }

                        // The receipt is reported before consume is requested, and consume does
                        // not wait for the server reply.
                        sendPaymentToServer(userId, UserSession.getUserId(), orderNo, responseData, signature)
                        handleConsumablePurchase(it)
                    }
                    FileLogger.writeLogPair("inapp", "Success billing")
                } else {
                    // Index 4 of the saved order string is the point count shown in the
                    // not-complete message.
                    val payOrder = appPref.getPayOrder()
                    if (payOrder != "") {
                        if (payOrder.contains("_")) {
                            val listString = payOrder.split("_")
                            val productId: String = listString[1]
                            val price: String = listString[3]
                            val point: String = listString[4]
                            val message =
                                getString(R.string.text_inapp_not_complete, LoginUtils.formatAmount(point) + " " + getString(R.string.coupon))
                            showLoading(true, message)
                        }
                    }
                }
            }
        } else {
            // USER_CANCELED and the listed error codes cancel the saved order on the server.
            // ITEM_ALREADY_OWNED is only logged, and any other code is ignored.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    -> {
                    cancelPayment()
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    DebugLog.log("${tag}billingResult ITEM_ALREADY_OWNED")
                }
            }
        }
    }

    private fun queryAvailableProducts() {
        DebugLog.log("queryAvaliableProducts")
        DebugLog.log("PRODUCT_ID : $productId")

        // Sends one product-details query per product, each for a single INAPP id. The loop index
        // is passed along so each reply updates the matching row.
        val size = products.size

        for (i in 0 until size) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(products[i].productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()

            // Replies may arrive in any order, and refreshItem addresses rows by index, so
            // products must not be reordered or cleared while queries are in flight.
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { responseCode, detailList ->
                refreshItem(i, responseCode, detailList)
            }

            DebugLog.log("end queryAvaliableProducts $i")
        }

        FileLogger.writeLogPair("inapp", "queryAvaliableProducts")
    }

    private fun refreshItem(
        i: Int,
        responseCode: BillingResult,
        detailList: MutableList<ProductDetails>
    ) {
        // A non-OK reply, or one with no matching id, leaves the row with the server price and no
        // Play details, so startBillingFlow will not launch for it.
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {

            var productDetail: ProductDetails? = null
            for (detail in detailList) {
                if (products[i].productId == detail.productId) {
                    productDetail = detail
                    break
                }
            }
            if (productDetail == null) return

            // Replaces the server price text with Play's localized formatted price for the
            // one-time offer.
            products[i].productPrice =
                "" + productDetail.oneTimePurchaseOfferDetails?.formattedPrice
            products[i].paramsProduct = productDetail
            // Posting through the window's decor view runs the row refresh on the UI thread after
            // 100 ms, whichever thread delivered the billing reply.
            window.decorView.postDelayed({ adapter.notifyItemChanged(i) }, 100)
        }
    }

    private fun sendPaymentToServer(
        userId: String?,
        userIdx: String?,
        orderNo: String?,
        inappData: String,
        inappDataSignature: String
    ) {
        payInProgress = true
        // The request signature is the MD5 of userId followed by the API secret. The userId passed
        // in is the one restored from the saved order string when that string was present.
        val key = Md5Utils.md5(userId + LoginUtils.apiSecret)
        val usidStr = UserSession.getUserUid()
        val signStr = key.toString()
        val params = PaymentRequestBuilder.instance.buildTopupParams(
            usidStr,
            orderNo,
            userId,
            userIdx,
            ipAddress,
            inappData,
            inappDataSignature,
            signStr
        )

        // A copy of the receipt is kept locally as Base64 JSON, appended to the stored pay data;
        // that store is cleared only by a successful top-up reply. The saved order string is
        // cleared here, so later pending-order checks no longer show the not-complete message for
        // it.
        val objMoneyChange = JSONObject()
        objMoneyChange.put("userid", this.userId)
        objMoneyChange.put("user_id", UserSession.getUserId())
        objMoneyChange.put("order_no", this.orderNo)
        objMoneyChange.put("clientIP", ipAddress)
        objMoneyChange.put("inapp_data", inappData)
        objMoneyChange.put("inapp_data_signature", inappDataSignature)

        FileLogger.writeLogPair("inapp", "orderNo=${this.orderNo}")

        checkPayData = Base64Util.encode(objMoneyChange.toString()) + "##"
        appPref.setPayData(appPref.getPayData() + checkPayData)
        appPref.setPayOrder("")
        DebugLog.log("${tag}checkPay : $checkPayData")
        DebugLog.log("${tag}checkPay Pref: ${appPref.getPayData()}")

        // The reply comes back through onSuccess with topupUrl as its tag.
        presenter!!.loadNetData2All(LoginUtils.topupUrl, params)
    }

    private fun showLoading(isShow: Boolean, text: String) {
        DebugLog.log("setLoading : $isShow  $text")
        if (isShow) {
            loadingDialog.show()
            loadingDialog.setText(text)
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * Posted to the main looper after 1000 ms, so showPendingOrder works with the dialog on the UI
     * thread. onPurchaseHistory schedules it once per owned purchase.
     */
    private fun postQueryPurchases() {
        val sdk = this@InAppSDK
        Handler(Looper.getMainLooper()).postDelayed({
            showPendingOrder(sdk)
        }, 1000)
    }

    private fun showPendingOrder(sdk: InAppSDK) {
        // Shows the not-complete message only while a saved order string containing underscores
        // exists; otherwise it hides the loading dialog. For example, a saved
        // "A7_coin1_u9_1000_50_12_x3" yields point "50", which is formatted into the message.
        val payOrder = sdk.appPref.getPayOrder()
        DebugLog.log("queryPurchasesAsync : payOrder $payOrder")

        if (payOrder != "") {
            if (payOrder.contains("_")) {
                DebugLog.log("queryPurchasesAsync : split listString")
                val listString = payOrder.split("_")
                val coint = listString[4]
                DebugLog.log("queryPurchasesAsync : split point $coint")
                val textPrice = LoginUtils.formatAmount(coint) + " " + sdk.context.getString(R.string.coupon)
                DebugLog.log("queryPurchasesAsync : split textPrice $textPrice")
                val message = sdk.context.getString(R.string.text_inapp_not_complete, textPrice)
                sdk.showLoading(true, message)
                DebugLog.log("queryPurchasesAsync : split setLoading true")
                return
            }
        }
        sdk.showLoading(false, "")
        DebugLog.log("queryPurchasesAsync : split setLoading false")
    }

    private fun onPurchaseHistory(
        billingResult: BillingResult,
        purchaseHistoryRecordList: List<Purchase>
    ) {
        DebugLog.log("queryPurchasesAsync : billingResult ${billingResult.responseCode}")
        // Each purchase still owned schedules a pending-order check; none is reported or consumed
        // here. An empty list schedules nothing.
        for (it in purchaseHistoryRecordList) {
            DebugLog.log("queryPurchasesAsync : ${it.orderId}")
            DebugLog.log("queryPurchasesAsync : ${it.packageName}")
            DebugLog.log("queryPurchasesAsync : ${it.purchaseTime}")
            postQueryPurchases()
        }
    }


    private fun showCoupon(coupon: String?) {
        // A null coupon clears the text; any other value is shown through formatAmount.
        binding.tvCoupon.text = if (coupon == null) null else LoginUtils.formatAmount(coupon)
    }

    private fun initBillingClient() {
        // enablePendingPurchases lets purchases that are still pending be delivered to the
        // listener instead of being rejected.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()

        startBillingConnection()
    }

    private fun initViews() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvProducts.layoutManager = layoutManager

        // The adapter receives this screen's products list directly, so later additions and
        // in-place updates show up after notify calls.
        adapter = NPayAdapter(products, this, false)
        binding.rvProducts.adapter = adapter

        adapter.setOnItemClickListener(object : NPayAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!buying) {
                    buying = true
                    FileLogger.writeLogPair("inapp", "Buy click " + products[position].productName)

                    DebugLog.log("PRODUCT_ID nPayAdapter ${products[position].productId}")
                    productId = products[position].productId
                    price = products[position].productPrice
                    point = products[position].productPoint

                    // The pre-top-up request carries the tapped product's id, server price and
                    // points. Its reply in onSuccess supplies the order number needed to start
                    // billing.
                    val params = PaymentRequestBuilder.instance.buildUserParams(
                        userId,
                        UserSession.getUserId(),
                        UserSession.getUserUid(),
                        price,
                        point,
                        ipAddress,
                        LoginUtils.getDeviceUuid(context),
                        Build.MANUFACTURER,
                        productId
                    )
                    presenter!!.loadNetData2All(LoginUtils.pretopupUrl, params)

                    // This dialog is dismissed when the pre-top-up reply is handled in onSuccess.
                    dialog?.show()
                    val h = Handler()
                    h.postDelayed({
                        buying = false
                    }, 1500)
                }
            }
        })

        binding.llBottom.visibility = View.VISIBLE

        val requestMap = RequestParams.createParams()
        requestMap["userid"] = userId
        // The product list reply arrives in onSuccess under inappUrl and triggers billing setup.
        presenter!!.loadNetData2All(LoginUtils.inappUrl, requestMap)

        // Registers the callback held by TopupCallbackHolder. Top-up replies and error-dialog
        // dismissals report through it, and on success it refreshes the coupon text and posts a
        // person refresh event.
        TopupCallbackHolder.setCallback(object : TopupCallbackHolder.TopupCallback {
            override fun onSuccess(coupon: String, coin: String) {
                Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
                showCoupon(coupon)
                EventBus.getDefault().post(
                    MessageEvent(
                        EventConstants.PERSON, EventConstants.REFRESH
                    )
                )
            }

            override fun onFailed(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun onBillingError(debugMessage: String) {
    }

    private fun startBillingConnection() {
        // Products are queried and owned purchases checked only after setup reports OK. A failed
        // setup leaves every row without Play details.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    DebugLog.log("${tag}Setup Billing OK")

                    // The BillingClient is ready. You can query purchases here.
                    queryAvailableProducts()
                    queryPurchaseHistory()
                }
            }

            // When the service disconnects, a saved order that is not being credited is cancelled.
            // No reconnect is attempted here.
            override fun onBillingServiceDisconnected() {
                var errorMessage = "Try to restart the connection on the next request to"
                onBillingError(errorMessage)
                cancelPayment()
            }
        })
    }

    fun queryPurchaseHistory() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
        // Results go to onPurchaseHistory. This reads purchases currently owned for INAPP
        // products.
        billingClient!!.queryPurchasesAsync(params.build()) { billingResult, purchaseList ->
            onPurchaseHistory(billingResult, purchaseList)
        }
    }

    private fun showErrorDialog(strMessage: String) {
        // Pressing OK reports the failure through the top-up callback and cancels the order.
        val b = AlertDialog.Builder(this).create()
        b.setMessage(strMessage)
        b.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialog, which ->
            onErrorDialogOk(strMessage, this@InAppSDK, dialog, which)
        }
        b.show()
    }

    private fun onErrorDialogOk(
        strMessage: String,
        sdk: InAppSDK,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        if (TopupCallbackHolder.callback != null) {
            TopupCallbackHolder.callback!!.onFailed(strMessage)
        }
        cancelPayment()
    }

    fun getTag(): String {
        return tag
    }

    fun getProducts(): ArrayList<NPayProduct> {
        return products
    }

    fun getPayUserId(): String {
        return userId
    }

    /**
     * Sends a cancel request for orderNo, then clears the saved order string and the loading
     * dialog. It does this only when an order number exists and no receipt is being credited;
     * otherwise it does nothing, and orderNo itself is left unchanged either way.
     */
    fun cancelPayment() {
        DebugLog.log("$tag : onFinish ")
        if (orderNo != "") {
            if (!payInProgress) {
                DebugLog.log("$tag : onFinish ${LoginUtils.getPayCancelUrl()}")
                val requestMap = RequestParams.createParams()
                requestMap["order_no"] = orderNo
                presenter!!.loadNetData2All(LoginUtils.getPayCancelUrl(), requestMap)
                appPref.setPayOrder("")
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * The presenter delivers every reply here, tagged with the request URL or path. Each branch
     * reads data as a String, except the game branch, which gets a GameCenterBean.DataGameBean.
     */
    override fun <B> onSuccess(tag: String, data: B) {
        if (tag == LoginUtils.topupUrl) {
            val result = data as String
            var isError = false
            try {
                val obj = JSONObject(result)
                val ret = obj.getString("ret")
                val code = obj.getString("code")
                // Both "1001" and "9999" count as success. The returned coupon and coin go to the
                // callback, and the locally stored receipt copies are cleared.
                if (ret == "1001" || ret == "9999") {
                    DebugLog.log("${this.tag}url_topup 1001")
                    val coupon = obj.getString("currentcoupou")
                    val coin = obj.getString("coin")

                    appPref.setPayData("")
                    FileLogger.writeLogPair("inapp", "Success BuyCoin")
                    DebugLog.log("${this.tag}url_topup Success save")

                    if (TopupCallbackHolder.callback != null) {
                        TopupCallbackHolder.callback!!.onSuccess(coupon, coin)
                    }
                    cancelPayment()

                    showLoading(false, "")
                    Handler().postDelayed({
                        onTopupSuccess(coupon)
                    }, 1500)

                } else {
                    // Any other ret shows the server's code field in a dialog, and pressing OK
                    // there cancels the order.
                    showLoading(false, "")
                    showErrorDialog(code)
                    FileLogger.writeLogPair("inapp", "onFailed error")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                DebugLog.log("${this.tag}url_topup catch")
                isError = true
            }

            // Reached when the reply is not valid JSON or lacks one of the fields read above.
            if (isError) {
                TopupCallbackHolder.callback!!.onFailed("Error : Please contract customer service.")
                DebugLog.log("${this.tag}url_topup Error : Please contract customer service.")
                cancelPayment()
            }
            if (dialog != null) dialog!!.dismiss()
            return
        }
        if (tag == LoginUtils.inappUrl) {
            val result = data as String
            try {
                val obj = JSONObject(result)
                val ret = obj.getString("ret")
                // Each parsed product starts with null Play details, which refreshItem fills in
                // after billing connects. notifyItemChanged is called per index as each row is
                // added.
                if (ret == "1001") {

                    binding.tvCoupon.text = LoginUtils.formatAmount(obj.getString("coupon"))

                    val jsonArray = obj.getJSONArray("data")
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                        val value = jsonArray.getJSONObject(i)
                        val productId = value.getString("productid").toString()
                        val productName = value.getString("displayname").toString()
                        val productPrice = value.getString("price").toString()
                        val productPoint = value.getString("point").toString()
                        products.add(
                            NPayProduct(
                                productId,
                                productName,
                                productPrice,
                                productPoint,
                                null
                            )
                        )
                        adapter.notifyItemChanged(i)
                    }

                    binding.llBottom.visibility = View.GONE
                    binding.tvEmptyText.visibility = View.GONE

                    // The six banner lists are built in parallel, so index i in each refers to the
                    // same banner entry. A missing field in any entry throws into the catch below,
                    // which also skips billing setup.
                    if (AppPrefs.prefFlag == false) {
                        val jsonArrayBanner = obj.getJSONArray("data_banner")
                        val sizeBanner = jsonArrayBanner.length()
                        if (sizeBanner > 0) {
                            val bannerImages = ArrayList<String>()
                            val bannerLinks = ArrayList<String>()
                            val bannerNames = ArrayList<String>()
                            val bannerGameIds = ArrayList<String>()
                            val bannerOrders = ArrayList<String>()
                            val webOpenTypes = ArrayList<String>()
                            for (i in 0 until sizeBanner) {
                                val bannerValue = jsonArrayBanner.getJSONObject(i)
                                bannerImages.add(bannerValue.getString("img").toString())
                                bannerLinks.add(bannerValue.getString("link").toString())
                                bannerNames.add(bannerValue.getString("name").toString())
                                bannerGameIds.add(bannerValue.getString("game_id").toString())
                                bannerOrders.add(bannerValue.getString("order_number").toString())
                                webOpenTypes.add(bannerValue.getString("web_open_type").toString())
                            }
                            val bannerImageAdapter: BannerImageAdapter2 = BannerImageAdapter2(context, bannerImages)
                            val mBanner: Banner<*, *> = binding.banner.banner
                            mBanner.setIndicator(CircleIndicator(context))
                            binding.banner.banner.setAdapter(bannerImageAdapter)
                            mBanner.setOnBannerListener { data, position ->
                                onBannerClick(
                                    webOpenTypes,
                                    bannerLinks,
                                    bannerNames,
                                    bannerGameIds,
                                    data,
                                    position
                                )
                            }
                        }
                    }

                    // Billing setup starts only after a successful product list, because
                    // queryAvailableProducts needs the product ids from it.
                    initBillingClient()
                } else {
                    binding.tvEmptyText.visibility = View.VISIBLE
                    binding.llBottom.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
            return
        }
        if (tag == LoginUtils.pretopupUrl) {
            val result = data as String
            try {
                val json = JSONObject(result)
                val returnCode = json.getString("ret")
                val message = json.getString("code")
                // order_no is read before ret is checked, so it is set even on a failed
                // pre-top-up. A missing order_no throws, and billing does not start.
                orderNo = json.getString("order_no")
                if (returnCode == "1001") {
                    DebugLog.log("${this.tag}url_click_npay ret 1001")
                    DebugLog.log("${this.tag}url_click_npay ret 1001 PRODUCT_ID=$productId")
                    if (productId != "") {
                        if (orderNo != "") {
                            // Example saved string: order "A7", product "coin1", user "u9", price
                            // "1000", point "50", then the session user id and uid, all joined
                            // with underscores. The split indexes used in onPurchasesUpdated and
                            // showPendingOrder depend on this field order.
                            appPref.setPayOrder(orderNo + "_" + productId + "_" + userId + "_" + price + "_" + point + "_" + UserSession.getUserId() + "_" + UserSession.getUserUid())
                            startBillingFlow(productId)
                            DebugLog.log("${this.tag}url_click_npay setUpBillingClient")
                        }
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (dialog != null) dialog!!.dismiss()
            return
        }
        // Reply to a banner's game request: it opens the game activity with the returned game URL
        // and screen mode.
        if (tag == "/Game/play_game") {
            DebugLog.log("Url.game_play + " + tag)
            val dataBean = data as GameCenterBean.DataGameBean
            val urlGame = dataBean.data.url_game
            val openScreen = dataBean.data.open_screen
            val intent = Intent(this, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", urlGame)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)
            return
        }
    }

    private fun onBannerClick(
        webOpenTypes: ArrayList<String>,
        bannerLinks: ArrayList<String>,
        bannerNames: ArrayList<String>,
        bannerGameIds: ArrayList<String>,
        data: Any?,
        position: Int
    ) {
        // The banner lists share positions, so position selects one entry across all of them. Type
        // "1" opens the link in a web activity unless the link is empty, type "2" requests a play
        // URL for the game id, and any other type does nothing.
        val webOpenType = webOpenTypes[position]
        if (webOpenType == "1") { //web
            if (TextUtils.equals("", bannerLinks[position])) {
                return
            }
            val intent = Intent(context, OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", bannerLinks[position])
            intent.putExtra("title", bannerNames[position])
            intent.putExtra("type", "banner")
            startActivity(intent)
        } else if (webOpenType == "2") { //game
            val paramsOnGameClick = RequestParams.createParams()
            DebugLog.log("paramsOnGameClick $paramsOnGameClick")
            paramsOnGameClick["game_id"] = bannerGameIds[position]
            paramsOnGameClick["game_type"] = "3"
            presenter?.loadNetData(
                "/Game/play_game",
                paramsOnGameClick,
                GameCenterBean.DataGameBean::class.java,
                false
            )
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onFailed(tag: String, errorMsg: String, data: B) {
    }
}
