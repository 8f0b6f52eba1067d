/*
 * Builds a swipeable gallery of one champion's skins. onCreate reads the champion key and skin
 * number from the intent and gets the skin list from ChampionManager. addSkinItems inflates one
 * page per skin into layoutList, and setupPager then attaches an adapter over those prebuilt
 * pages. setupPager also starts a thread per skin that asks the board API for a splash URL, and
 * Glide loads that URL on the UI thread. addSkinItems must run before setupPager, because the
 * loader threads index into layoutList, and the resumed flag keeps the 3D button idle until
 * onResume.
 */
package kr.lorvelor.ppmain.champion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionManager;
import app.champion.SkinItem;

import java.util.ArrayList;
import java.util.Iterator;

import kr.lorvelor.ppboard.PPImageViewerActivity;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPSplashDto;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.SkinSaleHistory;

import com.bumptech.glide.request.RequestOptions;

public class ChampionSkinGalleryActivity extends PPActivity {
    private final static String logTag = ChampionSkinGalleryActivity.class.getName();

    /**
     * One inflated page per skin, in the same order as the skin list, so index i here matches skin
     * i. It is shared by the adapter and the loaders, and set to null in onDestroy.
     */
    private ArrayList<LinearLayout> layoutList = null;
    private SkinPagerAdapter pagerAdapter = null;
    /**
     * Created in onCreate; the back-press cleanup waits until its size equals pageCount before
     * recycling its contents.
     */
    private ArrayList<Bitmap> bitmaps = null;
    private Handler handler = null;
    /**
     * Held in fields so the runnable can repost itself through the same handler.
     */
    private Runnable cleanupRunnable = null;
    /**
     * Number of skins, set in setupPager; it is the count the cleanup waits for.
     */
    private int pageCount = 0;
    private String championKey = null;
    /**
     * Image number requested through the intent (default 0); used only to choose the starting
     * page.
     */
    private int skinNum = 0;
    /**
     * False from onCreate until onResume, so taps on the 3D button before the activity is resumed
     * do nothing.
     */
    private boolean resumed = false;

    /**
     * Serves the views already built in layoutList instead of inflating one per position, so each
     * page object is the page view itself.
     */
    private class SkinPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Returns 0 while layoutList is null, for example after onDestroy has run.
            int nRet = 0;

            if (layoutList != null) {
                nRet = layoutList.size();
            }

            return nRet;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout layout = null;

            // Re-adds the same prebuilt view each time a position comes back into range. It
            // returns null only when the list is empty, and position is assumed to be a valid
            // index.
            if (layoutList != null && layoutList.size() > 0) {
                layout = layoutList.get(position);
                ((ViewPager) container).addView(layout, 0);
            }

            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity check, because instantiateItem returns the view itself as the key object.
            return view == (View) obj;
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, and restoreState ignores its input, so pages are always rebuilt
            // from layoutList.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public void startUpdate(ViewGroup container) {

        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on a data change and
            // instantiate it again.
            return POSITION_NONE;
        }
    }

    /**
     * For each skin, fills a page with its name, price, chroma, sale and arrow views, wires the
     * YouTube and 3D buttons, and appends it to layoutList in list order.
     */
    private void addSkinItems(ArrayList<SkinItem> skinItems) {
        for (int i = 0; i < skinItems.size(); i++) {
            SkinItem skinItem = skinItems.get(i);

            // Placeholder splash that stays until loadSplashImage replaces it.
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.champion_skin_item, null);
            ((ImageView)layout.findViewById(R.id.iv_champion_skin_splash)).setImageResource(R.drawable.loading_img_splash);

            TextView tvCost = ((TextView)layout.findViewById(R.id.tv_champion_skin_cost));
            TextView tvSkinName = ((TextView)layout.findViewById(R.id.tv_skin_name));

            tvSkinName.setText(Html.fromHtml(skinItem.getName()));
            tvCost.setText(skinItem.getRp());

            // The chroma block is made visible only for chroma packs.
            if(skinItem.isChromaPack()){
                String chromaPackName = skinItem.getChromaName();

                ((LinearLayout)layout.findViewById(R.id.ll_champion_chroma)).setVisibility(View.VISIBLE);
                TextView tvBonus = ((TextView)layout.findViewById(R.id.tv_champion_chroma_bonus));
                // A chroma name of "x" means no name, so only the bonus string is shown; a name
                // such as "A" gives "A " followed by the bonus string.
                if(chromaPackName.equals("x")){
                    tvBonus.setText(getString(R.string.lol_helper_champion_skin_bonus));
                }else {
                    tvBonus.setText(skinItem.getChromaName() + " " +getString(R.string.lol_helper_champion_skin_bonus));
                }

                ((TextView)layout.findViewById(R.id.tv_champion_chroma_cost)).setText(skinItem.getChromaPrice());

            }

            TextView tvSale = ((TextView) layout.findViewById(R.id.tv_champion_skin_sale));
            View viewSale = layout.findViewById(R.id.tv_champion_skin_sale_event_bg);

            // Lookup key for sales, made of the lowercased champion key, an underscore and the
            // image number; "Ahri" with image 3 gives "ahri_3".
            String theKey = championKey.toLowerCase() + "_" + skinItem.getImageNum();

            //skin sale event
            if (ChampionManager.getInstance().isSaleSkin(theKey)) {
                tvSale.setText(" " + getString(R.string.lol_helper_champion_sale) + " ");
                tvSale.setTextColor(ContextCompat.getColor(this, R.color.colorHomeBgBlue));
                viewSale.setVisibility(View.VISIBLE);
            } else {
                tvSale.setTextColor(ContextCompat.getColor(this, R.color.colorHomeBgGray));
                SkinSaleHistory saleHistroy = AppManager.getInstance().getDbHelper().getLastSaleByKey(theKey);
                if (saleHistroy != null) {
                    tvSale.setText(" " + DateUtils.dayDiffFromToday(saleHistroy.lastdate) + " " + getString(R.string.app_cleaner_month) + " ");
                    viewSale.setVisibility(View.VISIBLE);
                } else {
                    tvSale.setText("");
                    viewSale.setVisibility(View.GONE);
                }
            }

            Button btnYoutube = ((Button) layout.findViewById(R.id.btn_champion_youtube_btn));
            btnYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A video id of "x" means there is no video, so a toast is shown. Otherwise
                    // the watch URL opens through ACTION_VIEW, and failures such as no app to
                    // handle it are logged.
                    if(skinItem.getYoutubeID().equals("x")) {
                        Toast.makeText(ChampionSkinGalleryActivity.this, R.string.lol_helper_champion_skin_error_no_youtube, Toast.LENGTH_SHORT).show();
                    }else{
                        try {
                            String sYlink = "https://www.youtube.com/watch?v=" + skinItem.getYoutubeID();
                            Uri uri = Uri.parse(sYlink);

                            Intent i = new Intent(Intent.ACTION_VIEW, uri);

                            startActivity(i);
                        } catch (Exception e) {
                            Logger.exception(logTag, e);
                        }
                    }
                }
            });

            Button btnGo3D = ((Button) layout.findViewById(R.id.btn_skin_splash_3d));
            btnGo3D.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a progress dialog, which onPause hides, before launching the 3D view
                    // with the lowercased key and the skin's image number.
                    if (resumed) {
                        showProgressDialog(0, R.string.loading_image);
                        new Champion3DLauncher(ChampionSkinGalleryActivity.this, championKey.toLowerCase(), skinItem.getImageNum(), 0, false).execute();
                    }
                }
            });

            // The first page hides its left arrow and the last hides its right arrow; with a
            // single skin both are hidden.
            if (i == 0) {
                ( (ImageView)layout.findViewById(R.id.iv_champion_skin_list_item_left)).setVisibility(View.INVISIBLE);
            }

            if (i == skinItems.size() - 1) {
                ((ImageView)layout.findViewById(R.id.iv_champion_skin_list_item_right)).setVisibility(View.INVISIBLE);
            }

            layoutList.add(layout);
        }
    }

    /**
     * Attaches the adapter, records pageCount, starts one loader thread per skin and then jumps to
     * the page for skinNum.
     */
    private void setupPager(final String key, final ArrayList<SkinItem> skinItems) {
        pagerAdapter = new SkinPagerAdapter();
        ViewPager viewPager = findViewById(R.id.vpChampionSkinBg);
        viewPager.setAdapter(pagerAdapter);

        pageCount = skinItems.size();
        for (int i = 0; i < skinItems.size(); i++) {
            final SkinItem item = skinItems.get(i);
            final int index = i;

            // Each thread gets its skin's image number and its own index, so every response
            // updates only its own page.
            Thread t = new Thread() {
                @Override
                public void run() {
                    loadSplashImage(key, item.getImageNum(), index);
                }
            };

            t.start();
        }

        // If no skin matches skinNum, the gallery opens on page 0.
        int currIndex = getCurrentItemIndexBySkinNum(skinItems);
        viewPager.setCurrentItem(currIndex);
    }

    /**
     * Runs on a worker thread and only builds and sends the request. The listener handles
     * responses whose request name is 3010 by parsing a PPSplashDto and posting the image load to
     * the UI thread.
     */
    private void loadSplashImage(String championKey, int skinNum, int index) {
        // The page's ImageView is resolved before the request so the callback writes into the
        // correct page.
        LinearLayout layout = layoutList.get(index);

        final ImageView imageView = (ImageView) layout.findViewById(R.id.iv_champion_skin_splash);

        // 스플래시 이미지 주소 요청
        BoardApiClient api = new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult result) {
                int req = result.getRequestName();
                String status = result.getStatusCode();

                // Only status "200" is handled; for "404" and any other status the placeholder
                // stays.
                if ("200".equals(status)) {
                    switch (req) {
                        case 3010: {
                            try {
                                final PPSplashDto dto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPSplashDto.class);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dto != null) {
                                            // The casing in the URL is changed, so
                                            // ".../Fiddlesticks_0.jpg" becomes
                                            // ".../FiddleSticks_0.jpg".
                                            if(dto.url.contains("Fiddlesticks")){
                                                String target = "Fiddlesticks";
                                                String change = "FiddleSticks";
                                                dto.url = dto.url.replace(target, change);
                                            }

                                            // The placeholder drawable is used both while loading
                                            // and on error, so a failed load looks the same as a
                                            // pending one.
                                            Glide.with(getBaseContext())
                                                    .load(dto.url)
                                                    .apply(RequestOptions.placeholderOf(R.drawable.loading_img_splash))
                                                    .apply(RequestOptions.errorOf(R.drawable.loading_img_splash))
                                                    .into(imageView);
                                            // Tapping the splash opens PPImageViewerActivity with
                                            // the same URL and the screen flag set to true.
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(ChampionSkinGalleryActivity.this, PPImageViewerActivity.class);

                                                    intent.putExtra("image", dto.url);
                                                    intent.putExtra("screen", true);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Even a failure while logging is swallowed, so a parse error
                                // never escapes the callback.
                                try {
                                    Logger.exception(logTag, e);
                                } catch (Exception ie) {
                                }
                            }
                        }
                        break;
                    }
                } else if ("404".equals(status)) {
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.exception(logTag, e);
            }
        }, false);

        // The champion key is sent as received, not lowercased as in addSkinItems; "Ahri" with
        // skin 3 ends in ".../champkey/Ahri/skinnum/3".
        String apiUrl = getServer("https://{api_server}/api/lol/lolhelper/splash/champkey/" + championKey
                + "/skinnum/" + skinNum);
        api.getSplashChampion(apiUrl);
    }


    /**
     * Returns the index of the first skin whose image number equals skinNum, or 0 if none matches;
     * for image numbers [0, 1, 5] and skinNum 5 the result is 2.
     */
    public int getCurrentItemIndexBySkinNum(ArrayList<SkinItem> skinList) {
        int nRet = 0;

        for (int i = 0; i < skinList.size(); i++) {
            SkinItem skinItem = skinList.get(i);
            int nSkinNum = skinItem.getImageNum();
            if (nSkinNum == skinNum) {
                nRet = i;
                break;
            }
        }

        return nRet;
    }

    /**
     * Lets the normal back handling run first, then schedules a bitmap cleanup one second later.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {
            // 비트맵 모두 정리하기
            handler = new Handler();
            cleanupRunnable = new Runnable() {
                @Override
                public void run() {
                    if (bitmaps != null) {
                        // While the count differs from pageCount it checks again every 1000 ms.
                        // Once they match it recycles each bitmap that is not yet recycled, drops
                        // the list and requests garbage collection, and a null list ends the loop.
                        if (bitmaps.size() != pageCount) {
                            handler.postDelayed(cleanupRunnable, 1000);
                        } else {
                            try {
                                Iterator<Bitmap> i = bitmaps.iterator();
                                while (i.hasNext()) {
                                    Bitmap bitmap = i.next();
                                    if (bitmap != null) {
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                    }
                                }
                                bitmaps.clear();
                                bitmaps = null;

                                System.gc();
                            } catch (Exception e) {
                                Logger.exception(logTag, e);
                            }
                        }
                    }
                }
            };
            handler.postDelayed(cleanupRunnable, 1000);
        } catch (Exception e) {
            Logger.exception(logTag, e);
        }
    }

    /**
     * Order matters: the layout and layoutList must exist before addSkinItems, and addSkinItems
     * must finish before setupPager starts its loaders.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumed = false;
        setContentView(R.layout.champion_skin);
        layoutList = new ArrayList<>();

        initHomeActionBar();
        createSideMenu();

        bitmaps = new ArrayList<Bitmap>();

        championKey = getIntent().getStringExtra("champion_key");
        // Defaults to image number 0 when the intent carries no skin number.
        skinNum = getIntent().getIntExtra("skin_num", 0);

        ChampionManager manager = ChampionManager.getInstance();
        final ArrayList<SkinItem> skinItems = manager.getSkinDetailInfoListByKey(championKey);

        addSkinItems(skinItems);
        setupPager(championKey, skinItems);

        ChampionDto champion = manager.getChampionDtoByKey(championKey);
        // The champion's name becomes the title only when the champion is found and its name is
        // non-empty.
        if (champion != null) {
            if (!StringUtils.isNullOrEmpty(champion.name)) {
                setTitle(champion.name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing layoutList makes the adapter report zero pages.
        try {
            if (layoutList != null) {
                layoutList.clear();
                layoutList = null;
            }

            if (bitmaps != null) {
                bitmaps.clear();
                bitmaps = null;
            }
        } catch (Exception e) {
            Logger.exception(logTag, e);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides any progress dialog left open by the 3D button when the activity goes to the
        // background.
        hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // From here on the 3D button responds to taps.
        resumed = true;
    }
}
