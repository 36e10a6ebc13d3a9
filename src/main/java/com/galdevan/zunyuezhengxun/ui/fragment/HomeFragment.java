/*
 * Shows a home screen with a banner, entry buttons, a notification icon and three news sections of
 * up to two cards each, and routes taps to other screens. onActivityCreated calls initViews, which
 * registers the click listeners and hides the sections, and then loadHomeData. Its success
 * callback parses the response, binds cards through bindNews, reveals non-empty sections, stores
 * the first two ids per section and installs a banner listener that routes by item type. Those ids
 * and bannerItems are the state the click handlers read.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.galdevan.zunyuezhengxun.MainActivity;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.IndexActivity;
import com.galdevan.zunyuezhengxun.ui.activity.NewActivityActivity;
import com.galdevan.zunyuezhengxun.ui.activity.NewInfoActivity;
import com.galdevan.zunyuezhengxun.ui.activity.NotificationActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewActivityDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewsActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: initViews registers this fragment for every tappable view, and
 * onClick switches on the view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Entry buttons whose ids drive routing in onClick. HomeFragment$$ViewInjector writes these
     * fields directly, so they must stay package-private.
     */
    View mVIndex;

    View mVIndividual;

    View mVOptional;

    View mVMy;

    View mVInfo;

    View mVActivity;

    /**
     * Its image level marks unread notices: onSuccess raises it to 2 when the server reports
     * notices, and a tap sets it back to 1.
     */
    ImageView mVNotification;

    /**
     * Section roots. initViews hides all three, and onSuccess shows a root only once its section
     * has at least one item.
     */
    View mVRootObserver;

    View mVRootClassic;

    View mVRootStone;

    View mVObserverMore;

    View mVClassicsMore;

    View mVStoneMore;

    /**
     * Tappable cards. Each one opens the article whose id is stored in the matching observerId,
     * classicsId or stoneId field.
     */
    View mVObserver1;

    View mVObserver2;

    View mVClassics1;

    View mVClassics2;

    View mVStone1;

    View mVStone2;

    /**
     * Images, titles and dates below are filled only through bindNews, slot 1 from the first list
     * item and slot 2 from the second.
     */
    ImageView mVObserverImg1;

    ImageView mVObserverImg2;

    ImageView mVClassicsImg1;

    ImageView mVClassicsImg2;

    ImageView mVStoneImg1;

    ImageView mVStoneImg2;

    TextView mVObserverTitle1;

    TextView mVObserverTitle2;

    TextView mVClassicsTitle1;

    TextView mVClassicsTitle2;

    TextView mVStoneTitle1;

    TextView mVStoneTitle2;

    TextView mVObserverDate1;

    TextView mVObserverDate2;

    TextView mVClassicsDate1;

    TextView mVClassicsDate2;

    TextView mVStoneDate1;

    TextView mVStoneDate2;

    Banner mVBanner;

    /**
     * Ids of the first two items in each section, written in onSuccess and read in onClick. They
     * stay empty strings until a response fills them.
     */
    private String observerId1 = "";
    private String observerId2 = "";

    private String classicsId1 = "";
    private String classicsId2 = "";

    private String stoneId1 = "";
    private String stoneId2 = "";

    /**
     * Replaced rather than extended on each successful load. The banner click handler reads it
     * when tapped, so entry n matches banner image n.
     */
    List<NewsEntity> bannerItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Banner autoplay is switched on here and off in onStop(); the two overrides must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onActivityCreated in the fragment lifecycle, so mVBanner is already
        // injected by the time this runs.
        mVBanner.isAutoPlay(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mVBanner.isAutoPlay(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews runs first so the sections are hidden and the listeners are registered before
        // loadHomeData can bind any data.
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadHomeData();
    }

    private void initViews(){
        // Every listener is this fragment, so each id registered here needs a case in onClick; the
        // switch has no default, so an id without a case is ignored.
        mVNotification.setOnClickListener(this);
        mVIndex.setOnClickListener(this);
        mVIndividual.setOnClickListener(this);
        mVMy.setOnClickListener(this);
        mVOptional.setOnClickListener(this);
        mVInfo.setOnClickListener(this);
        mVActivity.setOnClickListener(this);

        mVObserverMore.setOnClickListener(this);
        mVClassicsMore.setOnClickListener(this);
        mVStoneMore.setOnClickListener(this);

        mVObserver1.setOnClickListener(this);
        mVObserver2.setOnClickListener(this);
        mVClassics1.setOnClickListener(this);
        mVClassics2.setOnClickListener(this);
        mVStone1.setOnClickListener(this);
        mVStone2.setOnClickListener(this);

        //设置banner样式
        mVBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mVBanner.setIndicatorGravity(6);

        //设置点击事件

        mVBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // Until onSuccess installs its own listener, a tap at any banner position opens
                // NotificationActivity.
                startActivity(NotificationActivity.newIntent(getActivity()));
            }
        });

        // Sections start hidden. onSuccess reveals each one only if its array has at least one
        // item, so an empty array leaves that section hidden.
        gone(mVRootObserver);
        gone(mVRootClassic);
        gone(mVRootStone);


    }

    private void loadHomeData(){
        // Sends the request with null parameters; the result arrives through the handler's
        // onSuccess or onFail below.
        ZHttpClient client = new ZHttpClient(getActivity());
        client.request("http://server.example/app/shares/index", null,
                new LoginedJsonHttpRespHandler(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The base handler's onSuccess runs before any parsing.
                        super.onSuccess(response);
                        List<NewsEntity> listImg = new ArrayList<>();
                        List<NewsEntity> listObserver = new ArrayList<>();
                        List<NewsEntity> listClassics = new ArrayList<>();
                        List<NewsEntity> listStone = new ArrayList<>();
                        try {
                            // All four arrays are fetched before any view is touched. For example,
                            // if the "experience" array is missing, getJSONArray throws, nothing
                            // is bound, and all sections stay hidden.
                            JSONObject json = response.getJSONObject("data");
                            JSONArray jsonArrayImg = json.getJSONArray("img");
                            JSONArray jsonArrayObserver = json.getJSONArray("observe");
                            JSONArray jsonArrayClassics = json.getJSONArray("classic");
                            JSONArray jsonArrayStone = json.getJSONArray("experience");
                            for (int i=0;i<jsonArrayImg.length();i++){
                                JSONObject jsonObject = (JSONObject) jsonArrayImg.get(i);
                                NewsEntity newsEntity = new NewsEntity();
                                // Each field read here is cast to String, so the server must send
                                // these values as JSON strings; a number fails the cast rather
                                // than raising JSONException.
                                newsEntity.setImg((String)jsonObject.get("app_img"));
                                newsEntity.setType((String)jsonObject.get("img_type"));
                                newsEntity.setId((String)jsonObject.get("link_id"));
                                listImg.add(newsEntity);
                            }
                            // The banner entries are replaced as a whole before the section loops
                            // run.
                            bannerItems = listImg;
                            for (int i=0;i<jsonArrayObserver.length();i++){
                                JSONObject jsonObject = (JSONObject) jsonArrayObserver.get(i);
                                NewsEntity newsEntity = new NewsEntity();
                                newsEntity.setImg((String)jsonObject.get("img_url"));
                                newsEntity.setId((String)jsonObject.get("id"));
                                // Only indexes 0 and 1 are saved as ids. A third item is still
                                // parsed into the list, but it is never shown or made tappable.
                                if (i==0){
                                    observerId1 = (String)jsonObject.get("id");
                                }else if (i==1){
                                    observerId2 = (String)jsonObject.get("id");
                                }
                                newsEntity.setContent((String)jsonObject.get("title"));
                                newsEntity.setDate((String) jsonObject.get("create_time"));
                                listObserver.add(newsEntity);
                            }
                            // Parses the same way as the observe loop and fills classicsId1 and
                            // classicsId2.
                            for (int i=0;i<jsonArrayClassics.length();i++){
                                JSONObject jsonObject = (JSONObject) jsonArrayClassics.get(i);
                                NewsEntity newsEntity = new NewsEntity();
                                newsEntity.setImg((String)jsonObject.get("img_url"));
                                newsEntity.setId((String)jsonObject.get("id"));
                                if (i==0){
                                    classicsId1 = (String)jsonObject.get("id");
                                }else if (i ==1){
                                    classicsId2 = (String)jsonObject.get("id");
                                }
                                newsEntity.setContent((String)jsonObject.get("title"));
                                newsEntity.setDate((String)jsonObject.get("create_time"));
                                listClassics.add(newsEntity);
                            }
                            // Parses the same way again and fills stoneId1 and stoneId2.
                            for (int i=0;i<jsonArrayStone.length();i++){
                                JSONObject jsonObject = (JSONObject) jsonArrayStone.get(i);
                                NewsEntity newsEntity = new NewsEntity();
                                newsEntity.setImg((String)jsonObject.get("img_url"));
                                newsEntity.setId((String) jsonObject.get("id"));
                                if (i==0){
                                    stoneId1 = (String)jsonObject.get("id");
                                }else if (i ==1){
                                    stoneId2 = (String)jsonObject.get("id");
                                }
                                newsEntity.setContent((String)jsonObject.get("title"));
                                newsEntity.setDate((String)jsonObject.get("create_time"));
                                listStone.add(newsEntity);
                            }

                                // Showing the root also hides card 2, and the next check brings it
                                // back only when a second item exists. With a one-item array the
                                // section shows a single card; with two items it shows both.
                                if (listObserver.size()>0) {
                                bindNews(listObserver.get(0),
                                        mVObserverImg1,
                                        mVObserverTitle1,
                                        mVObserverDate1);
                                visible(mVRootObserver);
                                gone(mVObserver2);
                                }

                                if (listObserver.size()>1) {
                                bindNews(listObserver.get(1),
                                        mVObserverImg2,
                                        mVObserverTitle2,
                                        mVObserverDate2);
                                visible(mVObserver2);
                                }

                                if (listClassics.size()>0) {
                                bindNews(listClassics.get(0),
                                        mVClassicsImg1,
                                        mVClassicsTitle1,
                                        mVClassicsDate1);
                                visible(mVRootClassic);
                                gone(mVClassics2);
                                }

                                if (listClassics.size()>1) {
                                bindNews(listClassics.get(1),
                                        mVClassicsImg2,
                                        mVClassicsTitle2,
                                        mVClassicsDate2);
                                visible(mVClassics2);
                                }

                                if (listStone.size()>0) {
                                bindNews(listStone.get(0),
                                        mVStoneImg1,
                                        mVStoneTitle1,
                                        mVStoneDate1);
                                visible(mVRootStone);
                                gone(mVStone2);
                                }

                                if (listStone.size()>1) {
                                bindNews(listStone.get(1),
                                        mVStoneImg2,
                                        mVStoneTitle2,
                                        mVStoneDate2);
                                visible(mVStone2);
                                }

                            // is_notice is read after the cards are bound. If the key is missing,
                            // the cards still show, but the banner gets neither its new listener
                            // nor its images.
                            String isNotice = json.getString("is_notice");

                            // Only the exact string "Y" raises the level to 2; any other value
                            // leaves the current level as it is.
                            if (isNotice.equals("Y")){
                                mVNotification.setImageLevel(2);
                            }

                            // Replaces the NotificationActivity listener that initViews set.
                            mVBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                                @Override
                                public void OnBannerClick(View view, int position) {
                                    // Position is shifted down by one before indexing, so position
                                    // 1 maps to bannerItems[0].
                                    String type = bannerItems.get(position-1).getType();
                                    String id = bannerItems.get(position-1).getId();
                                    // Types are matched exactly against fixed labels, and an
                                    // unmatched type makes the tap do nothing. The section codes
                                    // match those used in onClick.
                                    if (type.equals("尊悦观察")){
                                        HomeFragment.this.startActivity(NewsActivity.getCallingIntent(HomeFragment.this.getActivity(),
                                                NewsActivity.OBSERVE_TYPE,id));
                                    }else if (type.equals("投资经典")){
                                        HomeFragment.this.startActivity(NewsActivity.getCallingIntent(HomeFragment.this.getActivity(),
                                                NewsActivity.CLASSICS_TYPE,id));
                                    }else if (type.equals("他山之石")){
                                        HomeFragment.this.startActivity(NewsActivity.getCallingIntent(HomeFragment.this.getActivity(),
                                                NewsActivity.STONE_TYPE,id));
                                    }else if (type.equals("活动")){
                                        HomeFragment.this.startActivity(NewActivityDetailActivity.getCallingIntent(HomeFragment.this.getActivity(),
                                                id));
                                    }else if (type.equals("尊悦资讯")){
                                        HomeFragment.this.startActivity(WebDynamicDetailActivity.getCallingIntent(HomeFragment.this.getActivity(),
                                                id,"i"));
                                    }
                                }
                            });

                            // Built in the same order as listImg, so banner image n pairs with
                            // bannerItems entry n.
                            List<String> listImgPlay = new ArrayList<>();
                            for (NewsEntity entity :listImg){
                                listImgPlay.add(entity.getImg());
                            }

                            // The listener is installed before the images are set. Each url passed
                            // to the loader is the app_img value, which is joined to the server
                            // host.
                            mVBanner.setImages(listImgPlay, new Banner.OnLoadImageListener() {
                                @Override
                                public void OnLoadImage(ImageView view, Object url) {
                                    // The image path is relative, so the host is prepended before
                                    // Glide loads it into the banner slot.
                                    Glide.with(HomeFragment.this.getActivity()).load("http://server.example"+url).into(view);
                                }
                            });

                        } catch (JSONException e) {
                            // Parse errors are only printed. Views and ids set before the failing
                            // step keep their new values, and every later step is skipped.
                            e.printStackTrace();
                        }




                    }

                    @Override
                    public void onFail(JSONObject response) {
                        // Only the base handler runs here and no view is changed, so after a
                        // failed load the three sections stay hidden as initViews left them.
                        super.onFail(response);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.index:
                startActivity(IndexActivity.newIntent(getActivity()));
                break;
            case R.id.individual:
            case R.id.optional:
            // These three ids are passed on to MainActivity.selectTab, so the cast requires the
            // host activity to be MainActivity.
            case R.id.my:
                ((MainActivity)getActivity()).selectTab(id);
                break;
            case R.id.info:
                startActivity(NewInfoActivity.newIntent(getActivity()));
                break;
            case R.id.activity:
                startActivity(NewActivityActivity.newIntent(getActivity()));
                break;
            case R.id.notification:
                // Sets the unread level back to 1 before opening the notice list.
                mVNotification.setImageLevel(1);
                startActivity(NotificationActivity.newIntent(getActivity()));
                break;
            case R.id.observer_more:
                // All three "more" buttons open the same NewInfoActivity and pass no section
                // information.
                startActivity(NewInfoActivity.newIntent(getActivity()));
                break;
            case R.id.classics_more:
                startActivity(NewInfoActivity.newIntent(getActivity()));
                break;
            case R.id.stone_more:
                startActivity(NewInfoActivity.newIntent(getActivity()));
                break;
            // The section codes must agree with the banner mapping in loadHomeData.
            case R.id.observer1:
                // Before any response arrives, the id passed here is still the empty string.
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.OBSERVE_TYPE,observerId1));
                break;
            case R.id.observer2:
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.OBSERVE_TYPE,observerId2));
                break;
            case R.id.classics1:
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.CLASSICS_TYPE,classicsId1));
                break;
            case R.id.classics2:
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.CLASSICS_TYPE,classicsId2));
                break;
            case R.id.stone1:
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.STONE_TYPE,stoneId1));
                break;
            case R.id.stone2:
                startActivity(NewsActivity.getCallingIntent(getActivity(),
                        NewsActivity.STONE_TYPE,stoneId2));
                break;
        }
    }

    private void bindNews(NewsEntity entity,ImageView imageView, TextView title, TextView date){
        // A null entity leaves all three views untouched. The image path is relative and gets the
        // same host prefix as the banner loader.
        if (entity!=null) {
            loadImage(imageView, "http://server.example" + entity.getImg());
            title.setText(entity.getContent());
            date.setText(entity.getDate());
        }
    }
}
