/*
 * Builds the main screen: a single content area under a main tab group and a sub tab group for
 * news lists. MainRadioListener and SubRadioListener swap the content by clearing the layout and
 * adding the chosen view. Each view is created on first use and reused afterwards, so these
 * package-visible fields act as a cache shared with those listeners.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrevia.wangning.activity.R;

public class MainFrameView extends BaseView implements View.OnClickListener {
	LinearLayout contentLayout;
	NewsListView newsListView;
	NewsListView todayView;
	NewsListView hotNewsView;
	NewsListView convenienceView;
	ZwCategoryView navigationView;
	CategoryGridView overviewView;
	DataListView pictureView;
	RadioGroup subRadioGroup;
	MoreView moreView;
	private RadioGroup mainRadioGroup;

	

	public MainFrameView(Activity activity) {
		super(activity);
		initViews();
		// Listeners are attached after initViews because they go on radio groups found in the
		// inflated layout.
		initListeners();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Resets every sub tab's text to white so that SubRadioListener can then colour only the
	 * checked one. Every child of the group must be a RadioButton, or the cast throws.
	 */
	final void clearSubRadioColors() {
		int childCount = subRadioGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			RadioButton radioButton = (RadioButton) subRadioGroup.getChildAt(i);
			radioButton.setTextColor(Color.WHITE);
		}
	}
	/**
	 * 替换内容区域的界面
	 * @param view
	 */
	public void replaceContent(BaseView view){
		// Removing first keeps exactly one child in the content area, and Android refuses to add a
		// view that still has a parent.
		contentLayout.removeAllViews();
		contentLayout.addView(view.getView());
	}
	
	public void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.mainframe_layout,
				null);
		contentLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
		mainRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup1);
		subRadioGroup = (RadioGroup) view.findViewById(R.id.subGroup);		
		// This news list is built eagerly and shown at start, unlike the other views, which are
		// built lazily.
		newsListView = new NewsListView(activity, "http://city.example/app/zixun/jr/",true);
		contentLayout.addView(newsListView.getView());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		}
	}

	public void initListeners() {		
		mainRadioGroup.setOnCheckedChangeListener(new MainRadioListener(this));
		subRadioGroup.setOnCheckedChangeListener(new SubRadioListener(this));
	}
	
	public void showNavigation(){
		subRadioGroup.setVisibility(View.GONE);
		contentLayout.removeAllViews();
		// The navigationView field is shared with MainRadioListener, so whichever code builds it
		// first fixes its title.
		if (navigationView == null) {
			navigationView = new ZwCategoryView(activity, this,"导  航",null);
		}
		contentLayout.addView(navigationView.getView());
	}
}
