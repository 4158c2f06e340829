/*
 * Loading runs as a loop of messages. loadPage asks HttpClient.load for the current page with a
 * ListPageCallback, and the messages that come back add rows (1009), hide the spinner (1011), show
 * the no-data text (1012) or end paging (1014). Message 11015 asks for the next page, which is
 * loaded only when no request is running and pages remain.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.ShowPushNewActivity;

import java.util.ArrayList;

/**
 * News list loaded page by page from baseUrl, with the header carousel on top when asked for.
 * Pages and messages go as in DataListView.
 */
public class NewsListView extends BaseView implements AdapterView.OnItemClickListener {
    private ListView listView;

    private ImageListAdapter adapter;

    private LinearLayout loadLayout;

    private LinearLayout infoLayout;
    private TextView infoText;

    String baseUrl;

    /**
     * Set in loadPage and cleared by ListPageCallback on every outcome.
     */
    boolean requesting;
    private int currentPage;
    /**
     * The last page number allowed. The next-page message moves on only while currentPage is below
     * it, so while it stays at its initial 0, only page 0 loads.
     */
    int pageCount;
    int pageIndex;

    public NewsListView(Activity activity, String baseUrl, boolean showHead){
        super(activity);

        this.baseUrl = baseUrl;

        view = LayoutInflater.from(activity).inflate(R.layout.news_list_view, null);
        listView = (ListView) view.findViewById(R.id.listView);
        loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
        infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
        infoText = (TextView) view.findViewById(R.id.infoText);
        infoLayout.setVisibility(View.GONE);

        if( showHead ){
            // The header is added before setAdapter, so it sits above row 0 and every click
            // position is shifted by one.
            listView.addHeaderView(new ImageHeadView(activity).getView());
        }
        // Starts empty. The adapter is given this view, and rows arrive one at a time through
        // message 1009.
        adapter = new ImageListAdapter(activity, new ArrayList(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadPage();
    }

    /**
     * Page 0 loads baseUrl + "index.json", page n baseUrl + "index_n.json".
     */
    private void loadPage(){
        if( !requesting ){
            // Set before the request, so another loadPage while the answer is pending does
            // nothing.
            requesting = true;

            String url;
            // With a baseUrl ending in news/, page 0 is news/index.json and page 3 is
            // news/index_3.json. baseUrl must therefore end with its separator.
            if( currentPage == 0 ){
               url = baseUrl + "index.json";
            } else {
               url = baseUrl + "index_" + currentPage + ".json";
            }
            Log.v("NewsListView", url);

            infoLayout.setVisibility(View.GONE);

            // Uses load rather than get, so a page fetched in the last ten minutes comes from
            // HttpClient's cache.
            HttpClient.getInstance().load(url, new ListPageCallback(this));
        }
    }

    @Override
    public void handleMessage( Message message ){
        super.handleMessage(message);

        if( message.what == 1009 ){
            // The PushItem arrives in the message's Bundle under "item".
            adapter.addItem((PushItem) message.getData().get("item"));

        } else if( message.what == 1011 ){
            loadLayout.setVisibility(View.GONE);

        } else if( message.what == 1012 ){
            //load error or no data
            loadLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            infoText.setText("没有数据。");

        } else if( message.what == 1014 ){
            // A 404 on a page file ends paging.
            adapter.setNoMore(true);
            adapter.notifyDataSetChanged();

        } else if( message.what == 11015 ){
            showToast("正在加载下一页...");

            // A next-page request that arrives while one is in flight is dropped, apart from the
            // toast shown above.
            if( !requesting ){
                if( currentPage < pageCount ){
                    // currentPage moves first so that loadPage builds the next URL. For example,
                    // from page 1 with pageCount 3 it asks for index_2.json.
                    currentPage++;
                    loadPage();
                } else {
                    // Unlike message 1014, no notifyDataSetChanged follows here.
                    adapter.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ){
        // The header and the footer row carry no PushItem tag and open nothing.
        if( view.getTag() != null ){
            // baseUrl goes along as rootURL, which ShowPushNewActivity passes to NewsDetailView
            // with the item.
            Intent i = new Intent( activity, ShowPushNewActivity.class );
            i.putExtra("rootURL", baseUrl);
            i.putExtra("item", (PushItem) view.getTag() );
            activity.startActivity(i);
        }
    }
}
