/*
 * Shows the detail screen for the champion named by the "champion_key" intent extra: onCreate
 * looks up its detail record in ChampionManager, builds a four-page pager plus a header, and then
 * downloads and plays a default voice clip. The fields championKey, championDetailInfo and
 * youtubeId are set once in onCreate. The pager pages, the header and the button handlers all read
 * them later, often through !!. Every touch event is also copied into an activity-scoped view
 * model before normal dispatch.
 */
package kr.lorvelor.ppmain.champion

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.boardapi.CacheFileRequest
import app.boardapi.FileCallback
import app.boardapi.RequestManager
import app.champion.ChampionDetail
import app.champion.ChampionManager
import viewmodel.ChampionDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.lorvelor.ppboard.utils.DateUtils
import kr.lorvelor.ppboard.utils.FileUtils
import kr.lorvelor.ppboard.utils.Logger
import kr.lorvelor.ppboard.utils.StringUtils
import kr.lorvelor.pplib.PPActivity
import kr.lorvelor.pplib.materialviewpager.MaterialViewPager
import kr.lorvelor.pplib.materialviewpager.header.HeaderDesign
import kr.lorvelor.pplib.util.ResourceIdResolver
import kr.lorvelor.pplib.util.SoundManager
import kr.lorvelor.ppmain.R
import kr.lorvelor.ppmain.builder.BuilderActivity
import kr.lorvelor.ppmain.champion.detail.InfoFragment
import kr.lorvelor.ppmain.champion.detail.SkillFragment
import kr.lorvelor.ppmain.champion.detail.SkinFragment
import kr.lorvelor.ppmain.champion.detail.UniverseFragment
import kr.lorvelor.ppmain.tier.ChampionTierDetailActivity
import java.io.File

/**
 * Holds the champion data in nullable fields; nothing here reloads them after onCreate.
 */
class ChampionDetailActivity : PPActivity() {
    private var championKey: String? = null
    private var championDetailInfo: ChampionDetail? = null
    private var youtubeId: String? = null

    lateinit var championMgr: ChampionManager
    lateinit var mMedeiaManager: SoundManager
    lateinit var mViewPager: MaterialViewPager

    private val viewModel: ChampionDetailViewModel by viewModels()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each event reaches the view model before any child view sees it, and super's result is
        // still returned, so normal touch handling is unchanged.
        viewModel.motionEvent.value = ev
        return super.dispatchTouchEvent(ev)
    }

    override fun getCommentKeyString(): String {
        // Throws if onCreate found no detail record, because championDetailInfo stays null.
        return championDetailInfo!!.key
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_championdetail)
        initHomeActionBar()
        createSideMenu()
        championKey = intent.getStringExtra("champion_key")
        // On a missing key, the layout and side menu already exist, but the pager and header are
        // never built and no sound plays.
        if (StringUtils.isNullOrEmpty(championKey))
            return
        championMgr = ChampionManager.getInstance()
        // The elvis return covers an unknown key the same way as a missing one.
        championDetailInfo = championMgr.getChampionDetailInfoByKey(championKey!!) ?: return
        title = championDetailInfo!!.name
        youtubeId = championMgr.getChampionSpotlightByKey(championKey!!)
        initViews()

        // While this screen is in front, the hardware volume keys adjust the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
        mMedeiaManager = SoundManager.getInstance(this@ChampionDetailActivity)

        val defaultSource = championMgr.getDefaultSoundResourceString(championKey!!)
        // For key "Ahri" and default source "X", the URL is the resolved server prefix followed by
        // "Ahri/X.mp3".
        val soundUrl =
            getServer("http://{static_server}/lolhelper/voice/") + championDetailInfo!!.key + "/" + defaultSource + ".mp3"
        downloadAndPlaySound(soundUrl, championKey!!)
    }

    private fun initViews() {
        val resolver = ResourceIdResolver.getInstance(this@ChampionDetailActivity)

        mViewPager = findViewById<View>(R.id.materialViewPager) as MaterialViewPager
        mViewPager.visibility = View.VISIBLE
        val viewPager = mViewPager.viewPager

        // With this behaviour, only the visible page's fragment reaches RESUMED; the other pages
        // stop at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return NUM_PAGES
            }

            override fun getItem(position: Int): Fragment {
                val fragment: Fragment

                // Info and Skill receive the serialized detail record, while Universe and Skin
                // receive only the key string.
                when (position % NUM_PAGES) {
                    0 -> {
                        fragment = InfoFragment()
                        val bundle = Bundle()
                        // putSerializable requires ChampionDetail to be Serializable; the Info
                        // page alone also gets youtubeId.
                        bundle.putSerializable("championDetailInfo", championDetailInfo)
                        bundle.putString("youtubeID", youtubeId)
                        fragment.arguments = bundle
                    }
                    1 -> {
                        fragment = SkillFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("championDetailInfo", championDetailInfo)
                        fragment.arguments = bundle
                    }
                    2 -> {
                        fragment = UniverseFragment()
                        val bundle = Bundle()
                        bundle.putString("championKey", championKey)
                        fragment.arguments = bundle
                    }
                    3 -> {
                        fragment = SkinFragment()
                        val bundle = Bundle()
                        bundle.putString("championKey", championKey)
                        fragment.arguments = bundle
                    }
                    else -> fragment = InfoFragment()
                }

                return fragment
            }

            override fun getPageTitle(position: Int): CharSequence {
                when (position % NUM_PAGES) {
                    0 -> return getString(R.string.cham_tab_info)
                    1 -> return getString(R.string.cham_tab_skill)
                    2 -> return getString(R.string.cham_tab_univ)
                    3 -> return getString(R.string.cham_tab_skin)
                    4 -> return getString(R.string.cham_tab_voice)
                }
                return ""
            }
        }

        // Same header colour for every page
        mViewPager.setMaterialViewPagerListener {
            // The lambda ignores the page, so switching tabs never changes the header colour or
            // image.
            HeaderDesign.fromColorResAndUrl(R.color.colorPrimary, null)
        }

        val pagerView = mViewPager.viewPager
        // The limit equals the page count, so every page fragment stays alive and switching tabs
        // does not rebuild it.
        pagerView.offscreenPageLimit = mViewPager.viewPager.adapter!!.count
        // The strip is bound after the adapter is set, so it can read the page titles.
        mViewPager.pagerTitleStrip.setViewPager(mViewPager.viewPager)

        val headerContainer = findViewById<View>(R.id.headerContainer) as FrameLayout
        // The header is inflated without attaching, so it takes the container's layout params; it
        // is added only at the end, once it is filled.
        val header = layoutInflater.inflate(R.layout.championdetail_header, headerContainer, false) as LinearLayout

        // Builder
        val builderButton = header.findViewById(R.id.mainImage) as ImageView
        builderButton.setOnClickListener { v -> openBuilder(v) }
        // The resolver turns the record's imageName into a drawable id for the portrait, which
        // also acts as the builder button.
        builderButton.setBackgroundResource(resolver.getResID(championDetailInfo!!.imageName))

        //Basic Info
        (header.findViewById(R.id.champTitle) as TextView).text = championDetailInfo!!.title
        (header.findViewById(R.id.champName) as TextView).text = championDetailInfo!!.name

        // Assumes at least one tag, because index 0 is read unconditionally; the second tag view
        // is filled only when a second tag exists.
        val champMainTags = championDetailInfo!!.tags
        (header.findViewById(R.id.champTag1) as TextView).text = championMgr.getTagsLocaleString(champMainTags[0])
        if (champMainTags.size > 1)
            (header.findViewById(R.id.champTag2) as TextView).text = championMgr.getTagsLocaleString(champMainTags[1])

        val container = header.findViewById(R.id.championdetail_header_positions) as LinearLayout
        // Adds one inflated icon-and-rate row per parsed position, in string order.
        val championPositions = parsePositions(championDetailInfo!!)
        for (position in championPositions) {
            val buttonLayout = layoutInflater.inflate(R.layout.championdetail_header_positions, container, false) as LinearLayout
            val imageButton = buttonLayout.findViewById(R.id.roleIcon) as ImageView
            imageButton.setImageResource(position.resId)
            val positionRate = buttonLayout.findViewById(R.id.positionPercentage) as TextView
            positionRate.text = position.rate
            container.addView(buttonLayout)
        }

        val championRP = championDetailInfo!!.rp.toString()
        val championIC = championDetailInfo!!.ip.toString()
        (header.findViewById(R.id.RP) as TextView).text = championRP
        (header.findViewById(R.id.IC) as TextView).text = championIC

        val leaderBoard = header.findViewById(R.id.LeaderBoard) as TextView
        // Reformats the date, for example "20110101" becomes "2011-01-01".
        leaderBoard.text = DateUtils.parseDateString(
            championDetailInfo!!.releaseDate,
            "yyyyMMdd",
            "yyyy-MM-dd"
        )

        val statisticsButton = header.findViewById(R.id.BtnStatistics) as Button
        statisticsButton.setOnClickListener { v -> openTierDetail(v) }

        headerContainer.addView(header)
    }

    /**
     * Pairs a role icon drawable id with the rate text, which is shown exactly as it appears in
     * the positions string.
     */
    class PositionRate(val resId: Int , val rate: String)

    /**
     * Both launchers forward the same champion key extra that this screen received, taken from the
     * loaded record.
     */
    private fun openBuilder(view: View) {
        val intent = Intent(this , BuilderActivity::class.java)
        intent.putExtra("champion_key" , championDetailInfo!!.key)
        startActivity(intent)
    }

    private fun openTierDetail(view: View) {
        val intent = Intent(this, ChampionTierDetailActivity::class.java)
        intent.putExtra("champion_key", championDetailInfo!!.key)
        startActivity(intent)
    }

    /**
     * Example: ".../Ahri/Ahri Joke.mp3" gives fileUrl ".../Ahri%20Joke.mp3", fileName
     * "Ahri%20Joke.mp3" and localFileName "Ahri%20Joke.pa", saved as "Ahri_Ahri%20Joke.pa" under
     * the sound path.
     */
    private fun downloadAndPlaySound(path: String , key: String) {
        if ( StringUtils.isNullOrEmpty(path))
            return
        val fileUrl = path.replace(" ".toRegex(), "%20")
        val fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
        // The regex replaces every "mp3" in the name, not just the extension.
        val localFileName = fileName.replace("mp3".toRegex(), "pa")
        val request = CacheFileRequest(fileUrl , File(FileUtils.getSoundPath(this@ChampionDetailActivity) , key + "_" + localFileName) , object : FileCallback {
            override fun onComplete(result: File) {
                // The sound manager is used on the main thread whatever thread calls back, and the
                // clip plays only when isSoundSelect is true.
                CoroutineScope(Dispatchers.Main).launch {
                    if (mMedeiaManager.isSoundSelect)
                        mMedeiaManager.playSoundFile(result)
                }
            }

            override fun onError(e: Exception) {
                // A failed download is only logged; the screen shows nothing and no sound plays.
                Logger.exception(TAG , e)
            }
        })
        // The request runs through the shared RequestManager queue, so onCreate returns before the
        // clip arrives.
        RequestManager.getInstance().addToRequestQueue(request)
    }

    /**
     * "Top:45%;Jungle:30%" yields two entries, top icon with "45%" and jungle icon with "30%"; a
     * null or empty string yields an empty list, and each group is expected to contain a colon.
     */
    private fun parsePositions(champion: ChampionDetail): ArrayList<PositionRate> {
        val positions = ArrayList<PositionRate>()
        val strPositions = champion.positions
        if (!StringUtils.isNullOrEmpty(strPositions)) {
            val strSplit = strPositions.split(";".toRegex()).toTypedArray()
            for (strGroup in strSplit) {
                val keyValue = strGroup.split(":".toRegex()).toTypedArray()
                positions.add(PositionRate(getRoleIconRes(keyValue[0]), keyValue[1]))
            }
        }

        return positions
    }

    /**
     * Matching is exact and case-sensitive, so any other role text gets the question-mark icon.
     */
    private fun getRoleIconRes(role: String): Int {
        when (role) {
            "Top" -> return R.drawable.ic_position_top

            "Jungle" -> return R.drawable.ic_position_jungle

            "Middle" -> return R.drawable.ic_position_middle

            "Bottom" -> return R.drawable.ic_position_bottom

            "Support" -> return R.drawable.ic_position_support
        }

        return R.drawable.ic_question_mark
    }

    companion object {
        val TAG: String = ChampionDetailActivity::class.java.canonicalName
        /**
         * Drives both the adapter's page count and the offscreen page limit.
         */
        private val NUM_PAGES = 4
    }
}
