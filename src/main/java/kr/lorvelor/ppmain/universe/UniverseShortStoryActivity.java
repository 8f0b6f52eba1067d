/*
 * Shows one short story chosen by the shortStoryKey intent extra: onCreate looks it up in
 * DtoRepository, sets the title and calls bindStory. bindStory fills an inflated panel with a
 * Glide-loaded header image and the title. It then appends a code-created WebView below that
 * panel, which renders the description as white HTML text on black.
 */
package kr.lorvelor.ppmain.universe;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;

import app.data.DtoRepository;

import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.riot.universe.ShortStoryDto;

public class UniverseShortStoryActivity extends PPActivity {

    private void bindStory(ShortStoryDto ShortStoryDto) {
        LinearLayout bodyLayout = (LinearLayout) this.findViewById(R.id.body_layout);

        FrameLayout storyPanel = (FrameLayout) getLayoutInflater().inflate(R.layout.universe_short_story_panel_layout, null);

        // 상단 이미지 영역
        ImageView headerImageView = (ImageView) storyPanel.findViewById(R.id.header_image_view);

        // 스토리 뷰 타이틀 텍스트 뷰
        TextView titleTextView = (TextView) storyPanel.findViewById(R.id.title);

        String imageUrl = ShortStoryDto.imageUrl;
        // Replaces each occurrence of resize=:200 with resize=:600; a URL without that text is
        // loaded unchanged.
        imageUrl = imageUrl.replace("resize=:200", "resize=:600");

        // 상단 이미지 영역 imageView
        Glide.with(this).load(imageUrl).placeholder(R.drawable.loading_animation).into(headerImageView);

        titleTextView.setText(ShortStoryDto.title);

        String htmlText = "<div style=\"color:white;font-size:13px;\">" + ShortStoryDto.description + "</div>";

        // The panel is added before the WebView, so the description appears below the header in
        // bodyLayout.
        bodyLayout.addView(storyPanel);

        WebView rs = new WebView(this);

        // Padding values are raw pixels, not dp.
        rs.setPadding(10, 5, 10, 10);
        rs.setBackgroundColor(Color.BLACK);

        bodyLayout.addView(rs);

        // WebView에 HTML 렌더링
        rs.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses region_layout, which supplies the body_layout container that bindStory fills.
        setContentView(R.layout.region_layout);

        // 드로워(사이드) 메뉴 관련 후킹을 한다.
        initHomeActionBar();
        createSideMenu();

        String shortStoryKey = getIntent().getStringExtra("shortStoryKey");
        ShortStoryDto ShortStoryDto = DtoRepository.getInstance().getShortStoryDto(shortStoryKey);

        // 액션바의 타이틀을 설정함
        this.setTitle(ShortStoryDto.title);

        // 바인딩 처리
        bindStory(ShortStoryDto);
    }
}
