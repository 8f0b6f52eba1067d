/*
 * Builds a scrolling list of skin cards for one champion inside a fragment hosted by a PPActivity.
 * When the view is created it reads the champion key from the arguments, gets the skin list from
 * ChampionManager, and inflates one card per skin into contentsLayout. Each card first shows a
 * default splash, then asks the board API for the real splash URL, loads it with Glide and makes
 * it open a full-screen viewer. Cards also wire a 3D launcher button, a video button, a gradient
 * chroma label and a sale badge. Through the normal lifecycle, onCreateView sets ppActivity and
 * onViewCreated sets championKey before any card is built.
 */
package kr.lorvelor.ppmain.champion.detail

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.boardapi.BoardApiClient
import app.boardapi.ResultListener
import app.boardapi.ResponseResult
import app.champion.ChampionManager
import app.champion.SkinItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.lorvelor.ppboard.PPImageViewerActivity
import kr.lorvelor.ppboard.utils.DateUtils
import kr.lorvelor.ppboard.utils.Logger
import kr.lorvelor.pplib.PPActivity
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper
import kr.lorvelor.pplib.model.PPSplashDto
import kr.lorvelor.pplib.util.HtmlUtils
import kr.lorvelor.ppmain.R
import kr.lorvelor.ppmain.champion.Champion3DLauncher
import kr.lorvelor.ppmain.common.AppManager
import java.util.Locale

class SkinFragment : Fragment() {
    /**
     * Set in onViewCreated from the "championKey" argument and later read by the splash URL, the
     * 3D launcher and the sale key; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var championKey: String
    /**
     * Assigned by casting the host activity in onCreateView, so a host that is not a PPActivity
     * throws ClassCastException there.
     */
    lateinit var ppActivity: PPActivity
    private val logTag = SkinFragment::class.java.canonicalName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ppActivity = activity as PPActivity
        return inflater.inflate(R.layout.fragment_champion_skin, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)
        MaterialViewPagerHelper.registerScrollView(requireContext(), scrollView)

        //챔피언 정보 받아오기 with key
        championKey = arguments?.getString("championKey")!! //챔피언 key

        // The !! on the argument read throws NullPointerException if the fragment was created
        // without a "championKey" string.
        val skinInfoList = ChampionManager.getInstance().getSkinDetailInfoListByKey(championKey)

        createSkinSplash(
            view = view,
            skinInfoList = skinInfoList
        )
    }

    /**
     * Only a response with status "200" and request code 3010 changes the card; other statuses
     * leave the default splash, and parse or load errors are only logged.
     */
    private fun loadSplash(skinNum: Int, imageView: ImageView) {

        // The URL template is resolved through ppActivity.getServer, which is given the
        // {api_server} placeholder; for example, key "Ahri" and skin 3 request
        // .../splash/champkey/Ahri/skinnum/3.
        BoardApiClient(null, object : ResultListener {
            override fun onComplete(result: ResponseResult) {
                val requestName = result.requestName
                val statusCode = result.statusCode

                // The status code is compared as a string, not as a number.
                if (statusCode == "200") {
                    when (requestName) {
                        3010 -> {
                            try {
                                val ppSplashDto =
                                    BoardApiClient.GsonInstance().fromJson(
                                        result.resultMessage,
                                        PPSplashDto::class.java
                                    )

                                // The replace is case-sensitive because ignoreCase is false, so
                                // ".../Fiddlesticks_0.jpg" becomes ".../FiddleSticks_0.jpg" and
                                // other URLs pass unchanged.
                                ppSplashDto?.let { splash ->
                                    splash.url = splash.url.replace("Fiddlesticks", "FiddleSticks", false)

                                    // Glide and the click listener touch the view, so this work is
                                    // moved to the main dispatcher whatever thread delivers the
                                    // callback.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        try {

                                            Glide.with(imageView.context)
                                                .load(splash.url)
                                                .apply(RequestOptions.placeholderOf(R.drawable.splash_default))
                                                .apply(RequestOptions.errorOf(R.drawable.splash_default))
                                                .into(imageView)

                                            // The viewer gets the rewritten URL, so it opens the
                                            // same image the card shows; activity?.let skips the
                                            // launch when the fragment is detached, so
                                            // requireContext is not reached then.
                                            imageView.setOnClickListener {
                                                activity?.let {
                                                    val intent = Intent(
                                                        requireContext(),
                                                        PPImageViewerActivity::class.java
                                                    )

                                                    intent.putExtra("image", splash.url)
                                                    intent.putExtra("screen", true)

                                                    startActivity(intent)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Logger.exception(logTag, e)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // The inner try keeps a failure inside logging from escaping the
                                // callback.
                                try {
                                    Logger.exception(logTag, e)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                } else if ("404" == statusCode) {

                }
            }

            // Transport errors are only logged, and the card keeps the default splash.
            override fun onError(e: Exception) {
                Logger.exception(logTag, e)
            }

        }, false).getSplashChampion(
            ppActivity.getServer("https://{api_server}/api/lol/lolhelper/splash/champkey/" + championKey + "/skinnum/" + skinNum)
        )
    }

    /**
     * Appends one card per SkinItem in list order to contentsLayout; an empty list adds nothing.
     */
    fun createSkinSplash(view: View, skinInfoList: ArrayList<SkinItem>) {
        val conentsLayout = view.findViewById<LinearLayout>(R.id.contentsLayout)

        for (skinInfo in skinInfoList) {
            // With a null parent, the layout_ parameters on the item root are not applied, and
            // addView later gives the card default LinearLayout parameters.
            val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_skin, null, false)
            val launchButton = itemView.findViewById<ImageButton>(R.id.ic_3d)
            val switchButton = itemView.findViewById<ImageButton>(R.id.ic_video)

            val chromaLayout = itemView.findViewById<LinearLayout>(R.id.chroma_layout)
            val chromaText = itemView.findViewById<TextView>(R.id.chroma)

            val skinRpPrice = itemView.findViewById<TextView>(R.id.riot_point)
            val skinNameText = itemView.findViewById<TextView>(R.id.skin_name)

            val lastSaleText = itemView.findViewById<TextView>(R.id.last_sale_text)
            val lastSaleLayout = itemView.findViewById<LinearLayout>(R.id.last_sale_layout)

            val imageView = itemView.findViewById<ImageView>(R.id.skin_background)
            // The placeholder stays visible until the request succeeds, and it stays for good if
            // the request fails.
            imageView.setImageResource(R.drawable.splash_default)

            // loadSplash only sends the request, so the IO coroutine covers building and
            // dispatching it; the view work happens later on Main.
            CoroutineScope(Dispatchers.IO).launch {
                loadSplash(skinInfo.imageNum, imageView)
            }

            launchButton.setOnClickListener {
                // The key is lowercased with Locale.ROOT, so "MonkeyKing" becomes "monkeyking" on
                // any device locale.
                ppActivity.showProgressDialog(0,R.string.lol_champion_3d_launcher_title)
                Champion3DLauncher(ppActivity, championKey.lowercase(Locale.ROOT), skinInfo.imageNum, 0,false).execute()
            }

            switchButton.setOnClickListener {
                //youtube x
                if (skinInfo.youtubeID == "x") {
                    // A youtubeID of exactly "x" marks a skin with no video, and the method shows
                    // a toast and returns early.
                    Toast.makeText(requireContext(), R.string.champion_detail_video_error_no_video, Toast.LENGTH_SHORT).show()

                    return@setOnClickListener
                }

                activity?.let {
                    try {

                        val uri = Uri.parse("https://www.youtube.com/watch?v=" + skinInfo.youtubeID)
                        // Any exception from building the URI or starting ACTION_VIEW is
                        // swallowed, so the tap then does nothing.
                        startActivity(Intent(Intent.ACTION_VIEW, uri))

                    } catch (e: Exception) {

                    }
                }

            }

            val chromaName = skinInfo.chromaName

            if (skinInfo.isChromaPack) {
                chromaLayout.visibility = View.VISIBLE

                // For example, chromaName "Ruby" shows "Ruby " followed by the chroma label, while
                // "x" shows the label alone.
                if (chromaName != "x") {
                    chromaText.text = chromaName + " " + getString(R.string.champion_detail_chroma)
                } else {
                    chromaText.text = getString(R.string.champion_detail_chroma)
                }

                // This vertical gradient runs from y 0 to 13 px with stops at 0, 0.3, 0.6 and 1.0;
                // MIRROR reflects it past 13 px, so taller text cycles through the colors.
                val textShader = LinearGradient(0f, 0f, 0f, 13f, intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.btn_color),
                        ContextCompat.getColor(requireContext(), R.color.counter_color),
                        ContextCompat.getColor(requireContext(), R.color.control_highlighted),
                        ContextCompat.getColor(requireContext(), R.color.red)), floatArrayOf(0.0f, 0.3f, 0.6f, 1.0f), Shader.TileMode.MIRROR)
                chromaText.paint.setShader(textShader)
            }

            val skinName = skinInfo.name
            // The name is passed through HtmlUtils.fromHtml, so markup in it is rendered and not
            // shown as raw tags.
            skinNameText.text = HtmlUtils.fromHtml(skinName)
            skinRpPrice.text = skinInfo.rp

            //할인 이력있는지 검색
            val skinKey = championKey.lowercase() + "_" + skinInfo.imageNum

            // skinKey is the lowercased champion key, "_" and the image number, e.g. "ahri_5";
            // today's sale list is checked first, and the stored history is used only when the
            // skin is not on sale today.
            if(ChampionManager.getInstance().isSaleSkin(skinKey)){
                lastSaleText.text = " " + getString(R.string.champion_detail_sale_today) + " "
                lastSaleLayout.visibility = View.VISIBLE
            }else{
                val lastSaleHistory = AppManager.getInstance().dbHelper.getLastSaleByKey(skinKey)
                if(lastSaleHistory != null) {

                    // The day count from DateUtils is padded with spaces around it, e.g. 12 gives
                    // " 12 <days ago text> ".
                    lastSaleText.text = " " + DateUtils.dayDiffFromToday(lastSaleHistory.lastdate) + " " + getString(
                        R.string.champion_detail_sale_days_ago
                    ) + " "
                    lastSaleLayout.visibility = View.VISIBLE

                }else{
                    // With no history at all, the badge is cleared and removed from layout.
                    lastSaleText.text= ""
                    lastSaleLayout.visibility = View.GONE
                }
            }

            // Cards are added inside the loop, so their screen order matches skinInfoList.
            conentsLayout.addView(itemView)
        }
    }

}
