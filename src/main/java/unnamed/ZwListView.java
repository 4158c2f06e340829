/*
 * Shows one category's documents as a paged pull-to-refresh list. loadList fetches list.htm or
 * list_N.htm under the category URL through HttpClient, and ListLoadCallback turns the response
 * into messages handled in handleMessage. 1009 adds a row, 10017 clears rows on page 0, 1011 or
 * 1012 ends a load, 1014 marks that no pages remain, 11016 updates the count label, and 11015 asks
 * for the next page. The loading flag lets only one request run at a time.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;

public class ZwListView extends BaseView implements View.OnClickListener {

	private PullRefreshListView listView;
	private TextView numText;
	private TextView titleText;
	private LinearLayout loadLayout;
	private LinearLayout infoLayout;
	private TextView loadText;
	private TextView infoText;

	private ProgressBar loadProgressBar;
	InfoItem category;
	ZwListAdapter adapter;
	int page;
	/**
	 * Set when a request starts and cleared by ListLoadCallback on every outcome.
	 */
	boolean loading;
	/**
	 * Set by pull-to-refresh and cleared on 1011 or 1012; while it is set, load-more requests are
	 * ignored.
	 */
	boolean refreshing;
	int itemCount;
	/**
	 * Stays null if no script line holds m_nRecordCount, and the label then shows (n/null).
	 */
	private String totalCount;

	public ZwListView(Activity activity, InfoItem category) {
		super(activity);
		this.category = category;
		initViews();
		bindListeners();
		loadList(true);
	}

	void loadList(final boolean isFirst) {
		String url;
		// Page 0 gives <url>list.htm, and page 2 gives <url>list_2.htm.
		if (page == 0) {
			url = category.getUrl() + "list.htm";
		} else {
			url = category.getUrl() + "list_" + page + ".htm";
		}
		Log.v("ZwListView", url);
		// A call made while a load is running builds the URL but sends nothing.
		if (!loading) {
			loading = true;
			infoLayout.setVisibility(View.GONE);
			HttpClient.getInstance().get(url, new ListLoadCallback(this, isFirst));
		}
	}

	private void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.zw_list_view, null);
		numText = (TextView) view.findViewById(R.id.numText);
		numText.setText("");
		titleText = (TextView) view.findViewById(R.id.titleText);
		listView = (PullRefreshListView) view.findViewById(R.id.listView);
		loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
		loadProgressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);
		loadText = (TextView) view.findViewById(R.id.loadText);
		infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
		infoText = (TextView) view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);
		titleText.setText(category.getTitle());
		adapter = new ZwListAdapter(activity, new ArrayList(), this);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		view.findViewById(R.id.backButton).setOnClickListener(this);
		listView.setRefreshListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1009) {
			ZwListItem item = (ZwListItem) msg.getData().get("item");
			adapter.addItem(item);
		} else if (msg.what == 1010) {
			adapter.clear();
		} else if (msg.what == 1011) {
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			// With 20 rows loaded and a total of 135, the label reads (20/135).
			numText.setText("(" + itemCount + "/" + totalCount + ")");
		} else if (msg.what == 1012) {
			listView.onRefreshComplete();
			refreshing = false;

			loadLayout.setVisibility(View.GONE);

			infoLayout.setVisibility(View.VISIBLE);

			infoText.setText("没有数据。");
		} else if (msg.what == 1014) {
			adapter.setNoMore(true);
			adapter.notifyDataSetChanged();
		} else if (msg.what == 11015) {
			if (!loading && !refreshing) {
				// page advances only when a load will actually start, so a dropped request does
				// not skip a page; during a refresh the next page waits for the reloaded rows.
				page++;
				loadList(false);
			}
		} else if (msg.what == 11016) {
			numText.setText("(" + itemCount + "/" + totalCount + ")");
		} else if (msg.what == 10017 && page == 0) {
			adapter.clear();
		}
	}

	// Reads the total record count from the "m_nRecordCount = ...;" line of a script
	void parseTotalCount(String textScript) {
		try {
			String[] lines = textScript.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				if (line.indexOf("m_nRecordCount") != -1) {
					// For the line m_nRecordCount = "135"; this yields " 135" once the quotes and
					// semicolon are removed, with the leading space kept.
					totalCount = line.split("\\=")[1];
					totalCount = totalCount.replaceAll("\"", "");
					totalCount = totalCount.replaceAll(";", "");
					sendMessage(11016);
					return;
				}
			}
		} catch (Exception e) {
			// A matching line with no '=' throws at the split, and totalCount keeps its old value.
			Log.e("OA", e.getMessage(), e);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			activity.finish();
		}
	}
}
