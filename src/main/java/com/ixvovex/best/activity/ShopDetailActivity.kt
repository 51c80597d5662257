package com.ixvovex.best.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ixvovex.best.R
import com.ixvovex.best.data.ShopBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.shop_detail_layout.*

class ShopDetailActivity : BaseActivity() {

    private  var loadingDialog: QMUITipDialog? = null
    private lateinit var mDao: UserDataDao
    override fun getLayoutId() = R.layout.shop_detail_layout

    private var mUserData: UserData? = null
    private var userId: Long = 0
    lateinit var data: ShopBean
    var mHandler = Handler()
    var coupon_click_url = ""
    override fun initView() {
        // mDao is lateinit and is read only by updateView, so updateView must not run before this
        // assignment.
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao

        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在请求")
            .create()

        // Setting the height equal to the screen width gives the product image a square slot on
        // any device.
        ScreenUtil.setViewHeight(ivShop, ScreenUtil.getScreenWidth(this))

        tvBuy.setOnClickListener { getCoupon() }

        clLQ.setOnClickListener {
            getCoupon()
        }

        // The strip height is the usable width (screen minus 30dp of margins) divided by 4.38. For
        // example, a 1080px screen at 3x density leaves 990px, which gives a strip about 226px
        // high.
        var lqheight = (ScreenUtil.getScreenWidth(this) - DensityUtils.dip2px(this, 30F)) / 4.38f
        ScreenUtil.setViewHeight(clLQ,lqheight.toInt())

        // One third of the same usable width goes to the claim button and two thirds to the coupon
        // panel, so together they fill the row. With 990px usable, that is 330px and 660px.
        var yhqwidth = (ScreenUtil.getScreenWidth(this) - DensityUtils.dip2px(this, 30F)) / 3.0f
        ScreenUtil.setViewWidth(tvLQ,yhqwidth.toInt())

        ScreenUtil.setViewWidth(clYHQ,yhqwidth.toInt() * 2)

    }

    private fun getCoupon() {

        // coupon_click_url starts empty, so taps are ignored until something assigns it.
        if (TextUtils.isEmpty(coupon_click_url)) return

        if (isPkgInstalled("com.taobao.taobao")) {

            val replace = coupon_click_url.replace("https://", "")
            gotoShop(this, "taobao://$replace")
        } else {
            var intent = Intent(this@ShopDetailActivity, BaseWebActivity::class.java)
            intent.putExtra("url", coupon_click_url)
            startActivity(intent)
        }
    }

    fun isPkgInstalled(pkgName: String): Boolean {
        var pi: PackageInfo? = null
        try {
            // For a package that is not installed, getPackageInfo throws NameNotFoundException and
            // pi stays null, so the method returns false.
            pi = packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pi != null
    }

    fun gotoShop(activity: Activity, url: String?) {
        // Any exception from startActivity, such as no app handling the URI, is caught and only
        // logged, so the tap then has no visible effect.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse(url)
            intent.data = contentUrl
            activity.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    override fun initData() {

        // initData needs a ShopBean under the "data" extra; if the extra is missing or of another
        // type, this cast throws.
        data = intent.getSerializableExtra("data") as ShopBean
        // The request starts before the labels are filled. getCoupon reads coupon_click_url only
        // later, at tap time.
        getCouponUrl()
        tvDJQ.text = "${data.coupon_info_money}元优惠券"

        tvYXQ.text = "截止时间：${data.coupon_end_time}"

        GlideImageLoader.create(ivShop).loadImage(data.pict_url)
        titleBar.centerTextView.text = data.title

        btnNow.text = "券后价${data.quanhou_jiage}"

        // A user_type of "0" selects the Taobao price label and logo; any other value, including
        // an empty one, selects the Tmall ones.
        if (data.user_type == "0") {
            tvOr.text = "淘宝价${data.size}"
            tvTitle.text = data.title
            val drawable = ContextCompat.getDrawable(this, R.mipmap.logo_tb)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to the drawable's minimum size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界

            tvTitle.setCompoundDrawables(drawable, null, null, null)
        } else {
            tvOr.text = "天猫价${data.size}"
            tvTitle.text = data.title
            val drawable = ContextCompat.getDrawable(this, R.mipmap.tmallico)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界

            tvTitle.setCompoundDrawables(drawable, null, null, null)
        }

        tvDesc.text =data.jianjie
        tvVolume.text = "月售${data.volume}"
        GlideImageLoader.create(ivShopIcon).loadCircleImage(data.getShopIcon())

        tvShopName.text = data.shop_title


        val pcDescContent = data.getPcDescContent()
        // Description images come from getPcDescContent when it is non-empty, otherwise from
        // small_images. Either string is split on "|", and each piece gets its own full-width
        // ImageView, added to llDesc in order.
        if (TextUtils.isEmpty(pcDescContent)) {
            var imgs = data.small_images.split("|")

            for (img in imgs) {
                var iv = ImageView(this)
                iv.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                GlideImageLoader.create(iv).loadImage(img)
                llDesc.addView(iv)
            }
        } else {

            var imgs = pcDescContent.split("|")

            for (img in imgs) {
                var iv = ImageView(this)
                iv.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                GlideImageLoader.create(iv).loadImage("https:${img}")
                llDesc.addView(iv)
            }
        }


    }


    /**
     * 动态计算图片显示比例
     *
     * @param imagePath
     * @return
     */
    fun getInitImageScale(imagePath: String): Float {
        // Every branch returns the factor that scales the image to the screen width; for example,
        // a 540px-wide image on a 1080px screen gives 2.0. The fallback of 1 is reached only when
        // neither image dimension exceeds the screen's and at least one of them equals it.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        val screenWidth = windowManager.defaultDisplay
            .width
        val screenHeight = windowManager.defaultDisplay
            .height
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        if (imageWidth > screenWidth && imageHeight > screenHeight) {
            return screenWidth * 1.0f / imageWidth
        } else if (imageWidth < screenWidth && imageHeight < screenHeight) {
            return screenWidth * 1.0f / imageWidth
        } else if (imageWidth <= screenWidth && imageHeight > screenHeight) {
            return screenWidth * 1.0f / imageWidth
        } else if (imageWidth > screenWidth && imageHeight <= screenHeight) {
            return screenWidth * 1.0f / imageWidth
        }
        return 1f
    }

    private fun updateView() {
        // Reads the stored user id and loads the matching UserData row; unique() gives null when
        // no row matches, which the nullable mUserData holds.
        userId = SPUtils.getLong(this, SPKeys.getUserInfoKey(this))
        mUserData= mDao.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()

    }


    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initLiveDataBus() {
    }


    private fun getCouponUrl() {
        // The request is built with this activity and started at once; getShareUrl does the same,
        // also passing the given url.
        CouponUrlRequest(this).start()
    }

    fun getShareUrl(url: String) {
        ShareUrlRequest(this, url).start()
    }
}
