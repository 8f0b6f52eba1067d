/*
 * Builds a list of champion spell rows from a serialized ChampionDetail passed in the fragment
 * arguments, and starts video playback when a row is tapped. onViewCreated reads the argument,
 * then addSpellViews walks five spells in P, Q, W, E, R order, and addSkillView inflates one row
 * per spell with images, a key icon and an HTML description. Taps route through playVod, which
 * picks a YouTube page, a URL built from the schema, or one of two video URLs after a reachability
 * check on a background coroutine. Both openers launch an ACTION_VIEW intent and return quietly
 * when no activity is attached.
 */
package kr.lorvelor.ppmain.champion.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import kr.lorvelor.ppmain.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.lorvelor.ppboard.utils.StringUtils
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper
import kr.lorvelor.pplib.util.HtmlUtils
import kr.lorvelor.pplib.util.LocaleUtil
import kr.lorvelor.pplib.util.ResourceIdResolver

import app.champion.ChampionDetail
import app.champion.SpellInfo

import java.net.HttpURLConnection
import java.net.URL

class SkillFragment :Fragment() {


    /**
     * Inflates one row with no parent, fills it, then appends it to container; all image work sits
     * in one try, so a failed image lookup also skips wiring the click listeners.
     */
    private fun addSkillView(container: ViewGroup, spellInfo: SpellInfo, shortCut: String, schema: String, code: String) {
        val layout = layoutInflater.inflate(R.layout.champion_detail_skillview, null) as LinearLayout
        val img = layout.findViewById<ImageView>(R.id.img)
        val video_button = layout.findViewById<ImageView>(R.id.video_button)
        val resolver = ResourceIdResolver.getInstance(requireContext())
        try {
            img.setImageResource(resolver.getResID(spellInfo.imageName))
            // A result of 0 means no resource was found, so the sub image layout keeps its default
            // visibility.
            val subResId = resolver.getResID(spellInfo.subImageName)
            if (subResId != 0) {
                val subImgLayout = layout.findViewById<LinearLayout>(R.id.sub_img_layout)
                val subImgView = layout.findViewById<ImageView>(R.id.sub_img)
                subImgView.setImageResource(subResId)
                subImgLayout.visibility = View.VISIBLE
            }

            // "x" marks a spell without video; only other codes show the button and get listeners,
            // and playVod checks the same value again.
            if (code != "x") {
                video_button.visibility = View.VISIBLE
                img.setOnClickListener { view -> onThumbClick(view, schema, code,shortCut) }
                video_button.setOnClickListener { view -> onVideoButtonClick(view, schema, code,shortCut) }
            }

        } catch (ignored: Exception) {

        }

        val nameView = layout.findViewById<TextView>(R.id.name)
        nameView.text = spellInfo.name

        val keyView = layout.findViewById<ImageView>(R.id.key)
        // getSpellIconResId returns -1 for an unknown shortcut, leaving the key view without an
        // image.
        val icon = getSpellIconResId(shortCut)
        if (icon != -1)
            keyView.setImageResource(icon)

        val descriptionView = layout.findViewById<TextView>(R.id.descriptions)
        descriptionView.text = HtmlUtils.fromHtml(spellInfo.descriptionColoredNumber)
        container.addView(layout)
    }

    private fun onThumbClick(view: View, schema: String, code: String,shortCut: String) {
        playVod(schema, code,shortCut)
    }

    private fun onVideoButtonClick(view: View, schema: String, code: String,shortCut: String) {
        playVod(schema, code,shortCut)
    }

    private fun addSpellViews(container: ViewGroup, championDetail: ChampionDetail) {
        // Index i pairs spell i with shortcut i and VOD code i, so the spell list needs at least
        // five entries in P, Q, W, E, R order; fewer throws an index exception.
        val spellShortCuts = arrayOf("P", "Q", "W", "E", "R")
        val spellInfos = championDetail.championSpellInfoList


        for(i in 0..4) {
            val spellInfo = spellInfos[i]
            val shortCut = spellShortCuts[i]
            val schema = championDetail.spellVODSchema
            val code = championDetail.getSpellVODCode(i)
            addSkillView(container, spellInfo, shortCut, schema, code)
        }
    }

    /**
     * Matching ignores case, so "q" and "Q" both give spell_q; the R and passive icons pick a
     * localized drawable by LocaleUtil.isKoreaUI().
     */
    private fun getSpellIconResId(shortCut: String): Int {
        return if (shortCut.equals("q", ignoreCase = true))
            R.drawable.spell_q
        else if (shortCut.equals("w", ignoreCase = true))
            R.drawable.spell_w
        else if (shortCut.equals("e", ignoreCase = true))
            R.drawable.spell_e
        else if (shortCut.equals("r", ignoreCase = true))
            if (LocaleUtil.isKoreaUI()) R.drawable.spell_r else R.drawable.spell_r_en
        else if (shortCut.equals("p", ignoreCase = true))
            if (LocaleUtil.isKoreaUI()) R.drawable.spell_passive else R.drawable.spell_passive_en
        else
            -1
    }


    private fun playVod(schema: String, code: String, shortCut: String) {
        if (code == "x") {
            val toast = Toast.makeText(requireContext(), R.string.no_vod_message, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        if (schema == "youtube") {
            openYoutube(code)
        } else if (schema.startsWith("http")) {
            openVideoUrl(schema+code)
        } else {

            // In the remaining case a non-numeric code is treated as a YouTube video id.
            if (!StringUtils.isNumber(code)) {
                openYoutube(code)
                return
            }

            // The first URL comes from the schema and shortcut, e.g. shortCut "Q" ends in
            // "_Q1.mp4"; the second uses the numeric code.
            val videoUrl1 = "http://d28xe8vt774jo5.cloudfront.net/champion-abilities/" + schema + "/ability_" + schema + "_" + shortCut + "1.mp4"

            val code2 = code
            val videoUrl2 = "http://d28xe8vt774jo5.cloudfront.net/abilities/videos/" + schema + "_" + code2 + ".mp4"

            // Play the ability video if it is reachable, otherwise fall back to the second video url
            CoroutineScope(Dispatchers.IO).launch {
                // A status other than 200, or any exception while connecting, selects the second
                // URL; disconnect runs in finally so the connection is released either way.
                try {
                    val conn = URL(videoUrl1).openConnection() as HttpURLConnection
                    val ok = try { conn.responseCode == 200 } finally { conn.disconnect() }
                    if(ok)
                        openVideoUrl(videoUrl1)
                    else
                        openVideoUrl(videoUrl2)
                } catch (e: Exception) {
                    openVideoUrl(videoUrl2)
                }
            }

        }
    }

    fun openVideoUrl(videoUrl:String)
    {
        val activity = this.activity ?: return
        val uri = Uri.parse(videoUrl)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setDataAndType(uri, "video/*")
        try {
            startActivity(intent)
        } catch (ignored: Exception) {

        }
    }

    private fun openYoutube(videoId: String) {
        val activity = this.activity ?: return
        try {
            // The id goes into the v query parameter of a YouTube watch URL.
            val webpage = Uri.parse("https://www.youtube.com/watch?v=" + videoId)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        } catch (ignored: Exception) {

        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.champion_detail_skillscreen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)
        // Registers the scroll view with the pager helper so it can follow this fragment's
        // scrolling.
        MaterialViewPagerHelper.registerScrollView(activity, scrollView)

        val arguments = arguments
        // The cast is non-null, so missing arguments or a missing "championDetailInfo" entry throw
        // here.
        val championDetail = arguments?.getSerializable("championDetailInfo") as ChampionDetail
        val spellViewContainer = view.findViewById<LinearLayout>(R.id.contentsLayout)
        addSpellViews(spellViewContainer, championDetail)

    }


}
