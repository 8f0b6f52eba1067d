/*
 * Builds a scrolling detail page for one champion, using the key in its arguments to look it up in
 * DtoRepository. onViewCreated makes the lookup and hands a found champion to bindChampionDetail.
 * That method fills one inflated top layout with the quote, the region art, the region name and
 * biography, a row of champions from the same region, and two horizontal UltraViewPagers. It then
 * appends the top layout to the content layout. Each pager is driven by an inner PagerAdapter.
 * Taps on champions, pages and the story button start ChampionDetailActivity,
 * UniverseBackStoryActivity or UniverseShortStoryActivity, with the chosen key passed as an intent
 * extra.
 */
package kr.lorvelor.ppmain.champion.detail

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import kr.lorvelor.ppmain.R
import com.tmall.ultraviewpager.UltraViewPager
import kotlin.jvm.internal.Ref
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper
import kr.lorvelor.pplib.util.ResourceIdResolver
import kr.lorvelor.ppmain.champion.ChampionDetailActivity
import kr.lorvelor.ppmain.tier.TierUtil
import kr.lorvelor.ppmain.universe.UniverseBackStoryActivity
import kr.lorvelor.ppmain.universe.UniverseShortStoryActivity
import kr.lorvelor.riot.universe.StoryDto
import kr.lorvelor.riot.universe.UvsChampionDto
import app.data.DtoRepository
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer

class UniverseFragment : Fragment() {

    /**
     * Runs only once the fragment's view exists, because everything it touches is found through
     * that view; the whole page is built in one pass, so nothing is refreshed later.
     */
    private fun bindChampionDetail(view: View, dto: UvsChampionDto) {
        val scrollView = view.findViewById<View>(R.id.scrollView) as NestedScrollView
        MaterialViewPagerHelper.registerScrollView(activity, scrollView)

        val resIdResolver = ResourceIdResolver.getInstance(requireContext())

        val contentLayout = view.findViewById<View>(R.id.universe_content_layout) as LinearLayout

        // Inflated with no parent, so it only joins the screen when it is added to contentLayout
        // at the end of this method.
        val topView = layoutInflater.inflate(R.layout.fragment_universe_top, null) as LinearLayout
        (topView.findViewById<View>(R.id.top_quote) as TextView).text = dto.quote

        // The region image is loaded only when the repository knows the region key; otherwise the
        // image view stays empty. Inside apply, imageUrl is the region's own property.
        DtoRepository.getInstance().getRegionDto(dto.regionKey)?.apply {
            topView.findViewById<ImageView>(R.id.top_region_img).let {
                Glide.with(this@UniverseFragment).load(imageUrl).into(it)
            }
        }
        topView.findViewById<TextView>(R.id.top_region_name).text = dto.regionName
        // The ellipsis is appended in every case, so an empty short biography still shows as
        // "...".
        topView.findViewById<TextView>(R.id.top_region_biography).text = dto.biographyShort+"..."

        // champions from the same region
        val champList = topView.findViewById<LinearLayout>(R.id.top_region_cand_layout)
        val championList = DtoRepository.getInstance().getRegionChampionDtoList(dto.regionKey)
        // Null entries are skipped. Inside the loop, dto shadows the method parameter, so each row
        // and its click handler refer to that region champion rather than the one this page shows.
        championList.forEach {dto->
            dto?.let {
                val champLayout = layoutInflater.inflate(R.layout.item_2_champion_info,null) as RelativeLayout
                (champLayout.findViewById<View>(R.id.champion_img) as ImageView).setBackgroundResource(resIdResolver.getResID(TierUtil.getChampImageName(dto.championKey)))
                (champLayout.findViewById<View>(R.id.champion_name) as TextView).text = dto.championName
                champList.addView(champLayout)
                champLayout.setOnClickListener {
                    openChampionDetail(dto,it)
                }
            }
        }

        topView.findViewById<Button>(R.id.top_story_detail_btn).setOnClickListener {
            openBackStory(dto,it)
        }

        // With no related keys, only that section's title layout is hidden; the pager is left
        // unconfigured.
        if(dto.getRelationChampionKeys().size > 0){
            val adapter = RelationChampionAdapter(dto.getRelationChampionKeys())
            val pager = topView.findViewById<UltraViewPager>(R.id.top_youmaybe_viewpager)
            setupRelationPager(pager,adapter)
        }else{
            topView.findViewById<LinearLayout>(R.id.top_title_layout_2).visibility = View.GONE
        }

        // The short-story section follows the same pattern as the related-champion one above, and
        // is keyed on the story list size.
        if(dto.getStoryList().size > 0){
            val adapter = ShortStoryAdapter(dto.getStoryList())
            val pager = topView.findViewById<UltraViewPager>(R.id.top_short_story_viewpager)
            setupShortStoryPager(pager,adapter)
        }else{
            topView.findViewById<LinearLayout>(R.id.top_title_layout_3).visibility = View.GONE
        }



        contentLayout.addView(topView)
    }

    /**
     * A related-champion page fills 0.6 of the pager width, so neighbouring pages show at the
     * sides. The pager height is capped at 800 px. The indicator dot radius is 3 dp converted to
     * pixels, so on a density of 2.0 it becomes 6 px.
     */
    private fun setupRelationPager(pager : UltraViewPager,adapter : PagerAdapter){
        val height = 800
        val multiScreen = 0.6f
        pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pager.setAdapter(adapter)

        pager.setMultiScreen(multiScreen)
        pager.setItemRatio(1.0)
        pager.setRatio(2.0f)
        pager.setMaxHeight(height)
        pager.setAutoMeasureHeight(true)

        pager.setPageTransformer(false, UltraScaleTransformer())
        // Styling goes through pager.indicator after initIndicator, and build applies the settings
        // at the end of the chain.
        pager.initIndicator()

        pager.indicator
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(resources.getColor(R.color.divider_color))
            .setNormalColor(resources.getColor(R.color.divider))
            .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics).toInt())
        pager.indicator.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        pager.indicator.build()

        // Only this pager loops endlessly, so swiping past the last related champion wraps around
        // to the first.
        pager.setInfiniteLoop(true)
    }

    /**
     * Unlike the related pager, this one uses a multiScreen of 1, so each story fills the full
     * width. Its height is capped at 1000 px and it does not loop.
     */
    private fun setupShortStoryPager(pager : UltraViewPager,adapter : PagerAdapter){
        val height = 1000
        val multiScreen = 1f
        pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pager.setAdapter(adapter)

        pager.setMultiScreen(multiScreen)
        pager.setItemRatio(1.0)
        pager.setRatio(2.0f)
        pager.setMaxHeight(height)
        pager.setAutoMeasureHeight(true)

        pager.setPageTransformer(false, UltraScaleTransformer())
        pager.initIndicator()

        pager.indicator
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(resources.getColor(R.color.divider_color))
            .setNormalColor(resources.getColor(R.color.divider))
            .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics).toInt())
        pager.indicator.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        pager.indicator.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_universe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is passed on even when it is missing. Binding happens only when the repository
        // returns a champion; otherwise the page stays as inflated.
        arguments?.getString("championKey").let {
            DtoRepository.getInstance().getChampionDto(it).let {
                if(it != null) {
                    bindChampionDetail(view,it)
                }
            }
        }
    }

    private fun openChampionDetail(dto : UvsChampionDto, view : View){

        // The activity check keeps startActivity from running while the fragment has no host.
        activity?.let {
            val intent = Intent(this@UniverseFragment.context, ChampionDetailActivity::class.java)
            intent.putExtra("champion_key", dto.championKey)
            startActivity(intent)
        }

    }

    /**
     * This screen gets the key under "championKey", while the champion detail screen receives it
     * under "champion_key".
     */
    private fun openBackStory(championDto : UvsChampionDto, view : View){
        activity?.let {
            val intent = Intent(context,UniverseBackStoryActivity::class.java)
            intent.putExtra("championKey",championDto.championKey)
            startActivity(intent)
        }
    }

    /**
     * Each page view is returned as its own page object. That is why isViewFromObject compares by
     * identity and destroyItem casts the object back to the FrameLayout.
     */
    inner class RelationChampionAdapter(private val relationChampionKeys : ArrayList<String>) : PagerAdapter() {


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }



        override fun getCount(): Int {
            return relationChampionKeys.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val layout = LayoutInflater.from(container.context).inflate(R.layout.vp_uvs_top_you_may_be,null) as FrameLayout

            // A position past the end of the list still produces an empty page that is added to
            // the container.
            if(relationChampionKeys.size > position){
                val ckey = relationChampionKeys.get(position)
                // holder shared with the click listener
                val dto = Ref.ObjectRef<UvsChampionDto?>()
                // getChampionDtoByRaw can return null, and in that case the page keeps its
                // inflated layout with no image, text or click handler.
                dto.element = DtoRepository.getInstance().getChampionDtoByRaw(ckey)
                dto.element?.let {
                    layout.findViewById<ImageView>(R.id.image).let {
                        // splash image of the champion, key filled into the template
                        var imageUrl = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg"
                        dto.element?.apply {
                            // For example, the key Ahri gives .../champion/splash/Ahri_0.jpg. The
                            // placeholder drawable shows until Glide finishes the load.
                            imageUrl = imageUrl.replace("{championKey}",championKey)
                        }
                        Glide.with(container.context).load(imageUrl)
                            .placeholder(R.drawable.place)
                            .into(it)
                    }
                    layout.findViewById<TextView>(R.id.title).text = dto.element!!.championName
                    layout.findViewById<TextView>(R.id.sub_title).text = dto.element!!.championHeadLine
                    layout.setOnClickListener {
                        openRelationChampion(dto,it)
                    }
                }
            }

            container.addView(layout)
            return layout
        }

        /**
         * The champion key is read from the holder when the page is tapped, and passed under the
         * same "champion_key" extra that openChampionDetail uses.
         */
        private fun openRelationChampion(dto : Ref.ObjectRef<UvsChampionDto?>, view : View){
            activity?.let {
                val intent = Intent(this@UniverseFragment.context, ChampionDetailActivity::class.java)
                intent.putExtra("champion_key", dto.element?.championKey)
                startActivity(intent)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as FrameLayout)
        }
    }

    /**
     * Reuses the related-champion page layout, putting the story title and short description where
     * the champion name and headline go.
     */
    inner class ShortStoryAdapter(private val shortStoryList : ArrayList<StoryDto>) : PagerAdapter() {


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }




        override fun getCount(): Int { return shortStoryList.size }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val layout = LayoutInflater.from(container.context).inflate(R.layout.vp_uvs_top_you_may_be,null) as FrameLayout

            if(shortStoryList.size > position){
                // holder shared with the click listener
                val key = Ref.ObjectRef<StoryDto?>()
                // The story comes straight from the list with no repository lookup; a null entry
                // leaves the page blank and unclickable.
                key.element = shortStoryList.get(position)
                key.element?.let {
                    layout.findViewById<ImageView>(R.id.image).let {
                        Glide.with(container.context).load(key.element!!.imageUrl)
                            .placeholder(R.drawable.place)
                            .into(it)
                    }
                    layout.findViewById<TextView>(R.id.title).text = key.element!!.title
                    layout.findViewById<TextView>(R.id.sub_title).text = key.element!!.descriptionShort
                    layout.setOnClickListener {
                        openShortStory(key,it)
                    }
                }

            }

            container.addView(layout)
            return layout
        }

        private fun openShortStory(dto : Ref.ObjectRef<StoryDto?>, view : View){
            activity?.let {
                val intent = Intent(this@UniverseFragment.context, UniverseShortStoryActivity::class.java)
                // Sends the tapped story's key to UniverseShortStoryActivity under
                // "shortStoryKey".
                intent.putExtra("shortStoryKey", dto.element!!.storyKey)
                startActivity(intent)
            }
        }

        /**
         * Removes the same FrameLayout that instantiateItem added, so pages scrolled out of range
         * leave the container.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as FrameLayout)
        }
    }

}
