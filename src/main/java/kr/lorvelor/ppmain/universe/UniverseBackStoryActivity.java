/*
 * Shows one champion's long biography. onCreate reads the "championKey" extra, looks the champion
 * up in DtoRepository and sets the title. bindChampion then appends two views to the article
 * holder in universe_post_view: a header with splash image, name and headline, and a WebView
 * holding the biography. setContentView has to run before bindChampion, because bindChampion finds
 * its views in that layout.
 */
package kr.lorvelor.ppmain.universe;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;

import app.data.DtoRepository;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.riot.universe.UvsChampionDto;

public class UniverseBackStoryActivity extends PPActivity {


    /***************************************
     * Header
     **************************************/
    private void bindChampion(UvsChampionDto championDto) {
        LinearLayout articleHolder = (LinearLayout) findViewById(R.id.article_holder);


        FrameLayout headerView = (FrameLayout) getLayoutInflater().inflate(R.layout.universe_backstory_header, null);

        ImageView championSplashView = (ImageView) headerView.findViewById(R.id.splash_image);
        // The champion key fills the {championKey} slot of the splash template, and the suffix _0
        // is fixed, so key Abc gives a path ending in splash/Abc_0.jpg. Glide shows
        // bg_image_holder until the image arrives.
        String championSplashUrl = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg".replace("{championKey}", championDto.championKey);
        Glide.with(this).load(championSplashUrl).placeholder(R.drawable.bg_image_holder).into(championSplashView);

        TextView championNameView = (TextView) headerView.findViewById(R.id.title);
        championNameView.setText(championDto.championName);

        TextView championHeadLineView = (TextView) headerView.findViewById(R.id.tv_description);
        // The headline's visibility is set explicitly here rather than left to whatever state the
        // header layout gives this view.
        championHeadLineView.setVisibility(View.VISIBLE);
        championHeadLineView.setText(championDto.championHeadLine);

        articleHolder.addView(headerView);

        WebView backStoryView = new WebView(this);
        backStoryView.setPadding(10, 5, 10, 10);
        backStoryView.setBackgroundColor(0xFF000000);
        articleHolder.addView(backStoryView);
        // biographyLong goes into the page as markup, so any HTML tags in it are rendered. The
        // wrapping div's white 13px text is paired with the opaque black background set above so
        // the text stays readable.
        backStoryView.loadDataWithBaseURL(null, "<div style=\"color:white;font-size:13px;\">" + championDto.biographyLong + "</div>", "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universe_post_view);
        initHomeActionBar();
        createSideMenu();


        final String championKey = getIntent().getStringExtra("championKey");
        final UvsChampionDto championDto = DtoRepository.getInstance().getChampionDto(championKey);
        setTitle(championDto.championName);
        bindChampion(championDto);
    }


}
