/*
 * Builds one champion's detail page inside a scrolling pager tab: onViewCreated reads a serialized
 * ChampionDetail and an optional video id from the arguments, inflates a second layout, wires it
 * up and appends it to contentsLayout. The menu buttons open other activities or web pages through
 * intents, and one of them opens a dialog of choices built by showMenuDialog. The stats section
 * keeps the current level in a field that the prev/next buttons clamp and refreshStatViews reads
 * to recompute every value. Ad mediation comes from the host activity and follows the fragment's
 * pause, resume and destroy callbacks. Touch events reach the comment section through an
 * activity-scoped ChampionDetailViewModel.
 */
package kr.lorvelor.ppmain.champion.detail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kr.lorvelor.ppmain.R

import app.champion.ChampionDetail
import app.champion.ChampionManager
import kr.lorvelor.ppboard.PPListActivity
import kr.lorvelor.ppboard.data.Board
import kr.lorvelor.ppboard.utils.Pair2
import kr.lorvelor.ppboard.utils.StringUtils
import kr.lorvelor.pplib.AdActivity
import kr.lorvelor.pplib.PPActivity
import kr.lorvelor.pplib.ads.mediation.AdMediation
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper
import kr.lorvelor.pplib.util.CommentController
import kr.lorvelor.pplib.util.ratinggraph.RatingReviews
import kr.lorvelor.ppmain.champion.ChampionSoundActivity
import kr.lorvelor.ppmain.champion.ChampionStoryActivity
import kr.lorvelor.ppmain.item.ItemRecommendActivity
import kr.lorvelor.ppmain.web.ChampionWebViewActivity
import kr.lorvelor.riot.model.TacticalInfoDto
import kotlin.math.ceil
import viewmodel.ChampionDetailViewModel

class InfoFragment : Fragment() {
    /**
     * All of these are assigned in onViewCreated, so the lifecycle callbacks below rely on that
     * having run first.
     */
    private lateinit var fragmentViewModel: ChampionDetailViewModel
    private lateinit var championDetailInfo: ChampionDetail
    private lateinit var adMediation: AdMediation
    private lateinit var nativeAdLayout: LinearLayout
    private lateinit var commentController: CommentController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_champion_detail_info, container, false)
    }

    override fun onDestroy() {
        adMediation.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        adMediation.onPause()
        super.onPause()
    }

    /**
     * Both the native ad container and the comment controller are set in onViewCreated, which runs
     * before the first onResume.
     */
    override fun onResume() {
        super.onResume()
        adMediation.refreshNativeAD(nativeAdLayout)
        commentController.commentResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)
        MaterialViewPagerHelper.registerScrollView(activity, scrollView)

        val arguments = arguments

        // The argument must be present, because casting a null result to the non-null
        // ChampionDetail throws; every later binding step reads this field.
        championDetailInfo = arguments?.getSerializable("championDetailInfo") as ChampionDetail

        val activity = this.activity
        if (activity != null) {
            // The host must be an AdActivity, since this cast throws for any other activity type.
            adMediation = (activity as AdActivity).adMediation
        }

        // This may be null or the marker "x"; loadYoutubeThumbnail treats both as no video.
        val youtubeID = arguments?.getString("youtubeID")

        val contentsLayout = view.findViewById<LinearLayout>(R.id.contentsLayout)

        // 메인 레이아웃 생성
        val mainView: View = layoutInflater.inflate(R.layout.activity_champion_detail_info, null)

        // Kept in a field because onResume refreshes the native ad inside this container every
        // time the fragment resumes.
        nativeAdLayout = mainView.findViewById(R.id.native_ad)

        //bind menu button
        bindMenuButtons(mainView)

        initCommentController(mainView)

        // 챔피언 스탯정보 표출
        bindChampionStats(mainView)

        //유튜브 썸네일 표출
        loadYoutubeThumbnail(mainView, youtubeID)

        // mainView was inflated with no parent, so it joins the hierarchy only here, after all of
        // its views have been bound.
        contentsLayout.addView(mainView)

        // Scoping to the activity gives this fragment the same ViewModel instance the host uses,
        // so touch events posted there arrive here.
        fragmentViewModel = ViewModelProvider(requireActivity())[ChampionDetailViewModel::class.java]

        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, so the
        // controller never gets events for a dead view.
        fragmentViewModel.motionEvent.observe(viewLifecycleOwner) {
            commentController.dispatchTouchEvent(it)
        }
    }

    /**
     * The host must be a PPActivity; CommentController is built on that activity and the
     * comment_view found inside mainView.
     */
    private fun initCommentController(view: View) {
        val commentView = view.findViewById<View>(R.id.comment_view)
        val activity = this.activity as PPActivity
        commentController = CommentController(activity, commentView)
    }

    /**
     * Most launchers check activity first, so a click after detach starts nothing instead
     * of throwing in requireContext.
     */
    private fun bindMenuButtons(mainView: View) {

        // Passes only the champion key; the story screen works out its content from that key.
        mainView.findViewById<LinearLayout>(R.id.btn_story).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                val intent = Intent(requireContext(), ChampionStoryActivity::class.java)
                intent.putExtra("champion_key", championDetailInfo.key)
                startActivity(intent)
            }
        }
        mainView.findViewById<LinearLayout>(R.id.btn_guide).setOnClickListener {
            //가이드
            val activity = this.activity
            if (activity != null) {
                // Opens the shared board list on the guide board, filtered to this champion's key.
                val intent = Intent(requireContext(), PPListActivity::class.java)
                intent.putExtra("ppboard", Board("lolhelper_guide"))
                intent.putExtra("searchGuideChamp", championDetailInfo.key)

                // Each pair couples a field key with its localized label string and is sent to the
                // list screen as the "params" extra.
                val list = ArrayList<Pair2<String, String>>()
                list.add(Pair2("nick_name", getString(R.string.nick_name)))
                list.add(Pair2("readed_count", getString(R.string.readed_count)))
                list.add(Pair2("comment_count", getString(R.string.comment_count)))
                list.add(Pair2("recommand", getString(R.string.recommand)))
                intent.putExtra("params", list)

                startActivity(intent)
            }
        }

        mainView.findViewById<LinearLayout>(R.id.btn_recommend_item).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                val intent = Intent(requireContext(), ItemRecommendActivity::class.java)
                intent.putExtra("champion_key", championDetailInfo.key)
                startActivity(intent)
            }
        }

        // Builds two MenuItem2 choices instead of launching right away, and the dialog starts
        // whichever one is tapped; both pages are built from invenChampionID.
        mainView.findViewById<LinearLayout>(R.id.btn_strategy).setOnClickListener {
            val menuItems = ArrayList<MenuItem2>()
            var intent = Intent(requireContext(), ChampionWebViewActivity::class.java)
            var url = "http://m.inven.co.kr/site/lol/manualtool.php?champnum=" + championDetailInfo.invenChampionID + "&nav=lolchamp"
            intent.putExtra("title", getString(R.string.menu_strategy))
            intent.putExtra("url", url)
            menuItems.add(MenuItem2(getString(R.string.menu_strategy), intent))

            // The first intent is already held by its MenuItem2, so pointing the variable at a new
            // Intent leaves that first entry unchanged.
            intent = Intent(requireContext(), ChampionWebViewActivity::class.java)
            url = "http://m.inven.co.kr/lol/counter/list.php?code=" + championDetailInfo.invenChampionID + "&nav=lolchamp"
            intent.putExtra("title", getString(R.string.menu_counter))
            intent.putExtra("url", url)
            menuItems.add(MenuItem2(getString(R.string.menu_counter), intent))

            showMenuDialog(menuItems)
        }

        mainView.findViewById<LinearLayout>(R.id.btn_statistics).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                // The placeholder is replaced with the champion key before the URL goes to the web
                // view screen.
                var url = "http://www.op.gg/champion/{champion_key}/statistics"
                url = url.replace("{champion_key}", championDetailInfo.key)
                val intent = Intent(requireContext(), ChampionWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.statistics_title))
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }

        mainView.findViewById<LinearLayout>(R.id.btn_voice).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                val intent = Intent(requireContext(), ChampionSoundActivity::class.java)
                intent.putExtra("champion_key", championDetailInfo.key)
                intent.putExtra("champion_image_name", championDetailInfo.imageName)
                startActivity(intent)
            }
        }

        mainView.findViewById<LinearLayout>(R.id.btn_championskill).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                val intent = Intent(requireContext(), ChampionWebViewActivity::class.java)
                val url = "http://lol.inven.co.kr/dataninfo/probuilder/list.php#type=1&code=" + championDetailInfo.id
                // Sent as the string "true", the same way as in the probuild button below.
                intent.putExtra("pc", "true")
                intent.putExtra("title", getString(R.string.championskill_title))
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
        mainView.findViewById<LinearLayout>(R.id.btn_probuild).setOnClickListener {
            val activity = this.activity
            if (activity != null) {
                val intent = Intent(requireContext(), ChampionWebViewActivity::class.java)
                val url = "http://www.probuilds.net/champions/details/" + championDetailInfo.id
                intent.putExtra("pc", "true")
                intent.putExtra("title", getString(R.string.probuild_title))
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
    }

    /**
     * Pairs a dialog button label with the intent that button launches.
     */
    class MenuItem2(
        val title: String,
        val intent: Intent
    )

    /**
     * Inflates the dialog layout, shows it, and only then adds one button per item to
     * type_layouts; with an empty list the dialog holds only the close button. A tap on any button
     * starts its intent and then dismisses the dialog.
     */
    private fun showMenuDialog(menuList: ArrayList<MenuItem2>) {
        val builder = layoutInflater.inflate(R.layout.activity_main_menu_strategy, null) as LinearLayout
        val homeLayout = builder.findViewById<LinearLayout>(R.id.type_layouts)
        homeLayout.setPadding(dpToPx(10f), dpToPx(10f), dpToPx(10f), dpToPx(10f))

        //다이얼로그 생성
        val menuDialog: Dialog = ContextThemeWrapper(requireContext(), R.style.DialogAnimation).let {
            Dialog(it)
        }
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        /**
         * The transparent window background lets the inflated layout's own background show as the
         * dialog's shape.
         */
        menuDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        menuDialog.setCanceledOnTouchOutside(true)
        menuDialog.setContentView(builder)
        menuDialog.show()

        /**
         * Every button is sized 200 by 40 dp and centered in the vertical list.
         */
        val layoutParams = LinearLayout.LayoutParams(dpToPx(200f), dpToPx(40f))
        layoutParams.gravity = Gravity.CENTER

        val closeButton = builder.findViewById<ImageButton>(R.id.close_button)
        closeButton.setOnClickListener { menuDialog.dismiss() }

        for (item in menuList) {
            val button = Button(requireContext())
            button.layoutParams = layoutParams
            button.setBackgroundResource(R.drawable.btn_orange02)
            button.textSize = 16f
            button.setTextColor(Color.WHITE)
            button.text = item.title

            button.setOnClickListener {
                startActivity(item.intent)
                menuDialog.dismiss()
            }

            homeLayout.addView(button)
        }
    }

    /**
     * The thumbnail card is made visible only for a non-empty id other than "x", and otherwise its
     * visibility is left as is. Any exception is swallowed, so a failure leaves the section
     * without a thumbnail instead of crashing the page.
     */
    private fun loadYoutubeThumbnail(mainView: View, youtubeID: String?) {
        try {
            if (!StringUtils.isNullOrEmpty(youtubeID) && youtubeID != "x") {
                val thumbnail = mainView.findViewById<ImageView>(R.id.youtube_thumb)
                val ll = mainView.findViewById<CardView>(R.id.layout_youtube_thumb)
                ll.visibility = View.VISIBLE

                val thumbnailUrl = "http://img.youtube.com/vi/{youtube_key}/hqdefault.jpg"
                // The id is substituted into the thumbnail URL template; the non-null assertion
                // holds because the check above ruled out null.
                val url = thumbnailUrl.replace("{youtube_key}", youtubeID!!)

                // If the image fails to load, Glide shows the round placeholder drawable instead.
                Glide.with(requireContext()).load(url).apply(RequestOptions.errorOf(R.drawable.round_feed_placeholder)).into(thumbnail)

                ll.setOnClickListener {
                    openYoutube(youtubeID)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the watch page with ACTION_VIEW, so any app that handles the link may take it;
     * failures such as having no handler are swallowed.
     */
    private fun openYoutube(youtubeID: String) {
        val activity = this.activity
        if (activity != null) {
            try {
                val youtubeUri = Uri.parse("https://www.youtube.com/watch?v=" + youtubeID)
                val intent = Intent(Intent.ACTION_VIEW, youtubeUri)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Multiplies by the screen density and truncates, for example 10 dp at density 2.75 gives 27.5
     * and then 27 px.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    // 스탯정보
    private lateinit var attackPowerView: TextView
    /**
     * Bound at the end of bindChampionStats; refreshStatViews writes all of them, so it must not
     * run before that binding.
     */
    private lateinit var attackSpeedView: TextView
    private lateinit var healthView: TextView
    private lateinit var manaView: TextView
    private lateinit var moveSpeedView: TextView
    private lateinit var armorView: TextView
    private lateinit var spellBlockView: TextView
    private lateinit var healthRegenView: TextView
    private lateinit var manaRegenView: TextView
    private lateinit var attackRangeView: TextView
    private lateinit var levelView: TextView

    /**
     * level stays within minLevel..maxLevel and is kept only in this field, so a recreated
     * fragment starts again at level 1.
     */
    private val maxLevel = 18
    private val minLevel = 1
    private var level = 1

    /**
     * Fills the tactical star rows, the play-style marker and the rating bars once, then binds the
     * level buttons and the stat views, and ends with a refresh for level 1.
     */
    private fun bindChampionStats(mainView: View) {
        val tacticalInfo = championDetailInfo.tacticalInfo

        bindTacticalRow(mainView, tacticalInfo.damage, R.id.grade_layout_difficulty, R.drawable.champion_diff1_off)
        bindTacticalRow(mainView, tacticalInfo.crowdControl, R.id.grade_layout_defense, R.drawable.champion_def1_off)
        bindTacticalRow(mainView, tacticalInfo.durability, R.id.grade_layout_mobility, R.drawable.champion_moves1_off)
        bindTacticalRow(mainView, tacticalInfo.utility, R.id.grade_layout_supportive, R.drawable.champion_assist1_off)
        bindTacticalRow(mainView, tacticalInfo.mobility, R.id.grade_layout_victories, R.drawable.champion_win1_off)

        // 플레이스타일
        setPlayStyleInfo(mainView, tacticalInfo)

        // 성급
        val variableInfo = championDetailInfo.variableStatisticsInfo
        val rating = mainView.findViewById<RatingReviews>(R.id.grade_percent)

        val scoreName = arrayOf(getString(R.string.difficulty), getString(R.string.champion_kda), getString(R.string.magic), getString(R.string.victories))
        // Each value is multiplied by 10 against the maximum of 100 passed below, so a 7 becomes a
        // bar filled to 70.
        val score = intArrayOf(variableInfo.attack * 10, variableInfo.defense * 10, variableInfo.magic * 10, variableInfo.difficulty * 10)
        val color = intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.rating_bar_0),
                ContextCompat.getColor(requireContext(), R.color.rating_bar_2),
                ContextCompat.getColor(requireContext(), R.color.rating_bar_4),
                ContextCompat.getColor(requireContext(), R.color.rating_bar_3)
        )

        // The name, color and score arrays are parallel, so index i of each describes the same
        // bar.
        rating.createRatingBars(100, scoreName, color, score)
        //스텟정보

        //레벨 셀렉터
        mainView.findViewById<ImageButton>(R.id.prev).setOnClickListener {
            // Decrements and then clamps, so pressing prev at level 1 stays at 1 and still
            // refreshes.
            level--
            if (level < minLevel) {
                level = minLevel
            }
            refreshStatViews()
        }

        mainView.findViewById<ImageButton>(R.id.next).setOnClickListener {
            // Increments and then clamps at 18, so extra presses at the top change nothing.
            level++
            if (level > maxLevel) {
                level = maxLevel
            }
            refreshStatViews()
        }

        //레벨별 스텟 정보
        val atackPowerPerLevel = wrapBonusText(championDetailInfo.physicalDamagePerLevel.toString())
        // The per-level labels are fixed and do not change with level; they read like "(+0.025%)",
        // with only attack speed given a percent sign.
        val attackSpeedPerLevel = wrapBonusText(championDetailInfo.attackSpeedPerLevel.toString() + "%")
        val healthPerLevel = wrapBonusText(championDetailInfo.hpPerLevel.toString())
        val manaPerLevel = wrapBonusText(championDetailInfo.mpPerLevel.toString())
        val moveSpeedPerLevel = wrapBonusText(championDetailInfo.moveSpeedPerLevel.toString())
        val armorPerLevel = wrapBonusText(championDetailInfo.armorPerLevel.toString())
        val spellBlockPerLevel = wrapBonusText(championDetailInfo.spellBlockPerLevel.toString())
        val healthRegenPerLevel = wrapBonusText(championDetailInfo.hpRegenPerLevel.toString())
        val manaRegenPerLevel = wrapBonusText(championDetailInfo.mpRegenPerLevel.toString())
        val attackRangePerLevel = wrapBonusText(championDetailInfo.attackRangePerLevel.toString())

        mainView.findViewById<TextView>(R.id.attack_power_levelup).text = atackPowerPerLevel
        mainView.findViewById<TextView>(R.id.attack_speed_levelup).text = attackSpeedPerLevel
        mainView.findViewById<TextView>(R.id.health_levelup).text = healthPerLevel
        mainView.findViewById<TextView>(R.id.mana_levelup).text = manaPerLevel
        mainView.findViewById<TextView>(R.id.move_speed_levelup).text = moveSpeedPerLevel
        mainView.findViewById<TextView>(R.id.armor_levelup).text = armorPerLevel
        mainView.findViewById<TextView>(R.id.spell_block_levelup).text = spellBlockPerLevel
        mainView.findViewById<TextView>(R.id.health_regeneration_levelup).text = healthRegenPerLevel
        mainView.findViewById<TextView>(R.id.mana_regeneration_levelup).text = manaRegenPerLevel
        mainView.findViewById<TextView>(R.id.attack_range_levelup).text = attackRangePerLevel

        //스텟별 value View
        attackPowerView = mainView.findViewById<TextView>(R.id.attack_power)
        // These are the views that refreshStatViews rewrites on every level change.
        attackSpeedView = mainView.findViewById<TextView>(R.id.attack_speed)
        healthView = mainView.findViewById<TextView>(R.id.heath)
        manaView = mainView.findViewById<TextView>(R.id.mana)
        moveSpeedView = mainView.findViewById<TextView>(R.id.move_speed)
        armorView = mainView.findViewById<TextView>(R.id.armor)
        spellBlockView = mainView.findViewById<TextView>(R.id.spell_block)
        healthRegenView = mainView.findViewById<TextView>(R.id.health_regen)
        manaRegenView = mainView.findViewById<TextView>(R.id.mana_regen)
        attackRangeView = mainView.findViewById<TextView>(R.id.attack_range)

        levelView = mainView.findViewById<TextView>(R.id.level_text)

        // The first refresh shows the level 1 values, which are the base stats.
        refreshStatViews()
    }

    /**
     * Adds (level - 1) steps of perLevel, each scaled by a growth factor that rises with level. At
     * level 1 the result is exactly base. At level 2 the factor is 0.72, so base 600 with perLevel
     * 100 gives 672. At level 18 the factor is 1.0, giving base + 17 * perLevel.
     */
    private fun computeScaledStat(base: Float, perLevel: Float): Float {
        val growth = 0.685f + 0.0175f * level
        val value = base + (level - 1) * perLevel * growth
        return value
    }

    /**
     * For the key "Yasuo" the value comes from the YASUO_FLOW table at index level - 1 instead of
     * the formula; since level is clamped to 1..18, that index stays within 0..17.
     */
    private fun computeStatOrFlow(key: String, base: Float, perLevel: Float): Float {
        var v: Float = if ("Yasuo" == key) {
            ChampionManager.YASUO_FLOW[level - 1]
        } else {
            computeScaledStat(base, perLevel)
        }

        return v
    }

    /**
     * Turns "12.5" into "(+12.5)".
     */
    private fun wrapBonusText(text: String): String {
        return "(+$text)"
    }

    /**
     * The bar's width is known only after layout, so the work waits for a global layout pass and
     * then removes its own listener so it runs once.
     */
    private fun setPlayStyleInfo(mainView: View, tacticalInfo: TacticalInfoDto) {
        val mPercentBarLayout = mainView.findViewById<LinearLayout>(R.id.grade_layout_play_style)
        mPercentBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val tacticalInfoPercent = tacticalInfo.playStyle

                val lefty = mainView.findViewById<ImageView>(R.id.lefty)
                val righty = mainView.findViewById<ImageView>(R.id.righty)
                val player = mainView.findViewById<LinearLayout>(R.id.player)

                // The two checks overlap, so a value of exactly 5 sets both the left and the right
                // image.
                if (tacticalInfoPercent <= 5) {
                    lefty.setImageResource(R.drawable.champion_play_01)
                }
                if (tacticalInfoPercent >= 5) {
                    righty.setImageResource(R.drawable.champion_play_02)
                }

                // The bar width minus one 8 dp marker is split into ten integer steps. For example
                // a 328 px bar at density 3 gives (328 - 24) / 10 = 30, so a value of 7 places the
                // marker 210 px from the start.
                val maxWidth: Int = (mPercentBarLayout.width - dpToPx(8f)) / 10
                val layoutParams = FrameLayout.LayoutParams(dpToPx(8f), dpToPx(8f))
                layoutParams.marginStart = maxWidth * tacticalInfoPercent
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                player.layoutParams = layoutParams

                mPercentBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Recomputes every stat for the current level. Most values go through computeScaledStat and
     * are rounded up to two decimals, so 62.341 becomes 6234.1, then 6235, then 62.35. Health and
     * mana are truncated to whole numbers.
     */
    private fun refreshStatViews() {
        // Attack Power
        attackPowerView.text = ((ceil(computeScaledStat(
                championDetailInfo.physicalDamage, championDetailInfo.physicalDamagePerLevel
        ) * 100f)) / 100.0).toString()

        // Attack Speed
        val raw = championDetailInfo.getAttackSpeed(level)
        // The attack speed formula lives in ChampionDetail; the result is rounded to three
        // decimals, so 0.6582 becomes 658.2, then 658, then 0.658.
        val v = Math.round(raw * 1000) / 1000.0F
        attackSpeedView.text = (v).toString()

        // Health
        healthView.text = computeScaledStat(championDetailInfo.hp, championDetailInfo.hpPerLevel).toInt().toString()

        // Mana
        manaView.text = computeStatOrFlow(championDetailInfo.key, championDetailInfo.mp, championDetailInfo.mpPerLevel).toInt().toString()

        // Move Speed
        val moveVal = championDetailInfo.moveSpeed + (championDetailInfo.moveSpeedPerLevel * (level - 1))

        // Move speed grows linearly with no growth factor; adding 0.5 before truncating rounds to
        // the nearest integer for positive values, so 337.6 shows as 338.
        moveSpeedView.text = (moveVal + 0.5f).toInt().toString()

        // Armor
        armorView.text = ((ceil(computeScaledStat(
                championDetailInfo.armor, championDetailInfo.armorPerLevel
        ) * 100f)) / 100.0).toString()

        // SpellBlock
        spellBlockView.text = ((ceil(computeScaledStat(
                championDetailInfo.spellBlock, championDetailInfo.spellBlockPerLevel) * 100f)) / 100.0).toString()

        // Health Regen
        healthRegenView.text = ((ceil(computeScaledStat(
                championDetailInfo.hpRegen, championDetailInfo.hpRegenPerLevel) * 100f)) / 100.0).toString()

        // Mana Regen
        manaRegenView.text = ((ceil(computeScaledStat(
                championDetailInfo.mpRegen, championDetailInfo.mpRegenPerLevel
        ) * 100f)) / 100.0).toString()

        // Attack Range
        val attackVal = championDetailInfo.attackRange + (championDetailInfo.attackRangePerLevel * (level - 1))
        // Attack range uses the same linear growth and rounding as move speed.
        attackRangeView.text = (attackVal + 0.5f).toInt().toString()
        // The label shows the level number followed by the localized word for level.
        levelView.text = level.toString() + " " + getString(R.string.level)
    }

    /**
     * Sets the row icon and fills stars from star3 upward: a value of 3 or more fills all three, 2
     * fills star2 and star3, 1 fills only star3, and 0 or less fills none.
     */
    private fun bindTacticalRow(
            root: View,
            value: Int,
            rowId: Int,
            iconRes: Int) {

        val layout = root.findViewById<LinearLayout>(rowId)
        layout.findViewById<ImageView>(R.id.image).setImageResource(iconRes)

        if (value > 2) setHighlightBackground(layout, R.id.star1)
        if (value > 1) setHighlightBackground(layout, R.id.star2)
        if (value > 0) setHighlightBackground(layout, R.id.star3)
    }

    /**
     * Only ever sets the highlight color and never clears it, so each star view's initial state
     * comes from the layout.
     */
    private fun setHighlightBackground(
            parent: View,
            starId: Int) {
        parent.findViewById<LinearLayout>(starId).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.tab_indicator_2)
        )
    }
}
