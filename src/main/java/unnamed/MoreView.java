/*
 * Builds the more screen, a list of menu rows whose clicks reach the methods here through
 * MoreItemClickListener. Confirmations are AlertDialogs whose positive buttons hand off to
 * ClearCacheListener, ExitConfirmListener or UpdateConfirmListener. The update check runs
 * asynchronously: checkUpdate requests a JSON file, and UpdateCheckCallback parses it and calls
 * back into showUpdateDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.elrevia.wangning.activity.R;

public class MoreView extends BaseView implements View.OnClickListener{
	
	public MoreView(Activity activity) {
		super(activity);
		initListView();
	}
	
	//显示更新对话框,提示
	final void showUpdateDialog(String newVer, String msg, final String downloadUrl) {
		// Compares by string equality only. Any value other than AppConfig.version, higher or
		// lower, shows the dialog; an equal value shows the up-to-date toast.
		if(!AppConfig.version.equals(newVer)){
			msg = "新版本:" + newVer + "\n" + msg;
			new AlertDialog.Builder(activity).setTitle("有新版本更新").setMessage(msg)
			.setPositiveButton("现在更新", new UpdateConfirmListener(this, downloadUrl))
			.setNegativeButton("以后再说", null)
			.show();
		}else{
			showToast("您已经是最新版，不需要更新了");
		}
	}

	private void initListView() {
		// The inflated layout is stored in the inherited view field, which is what getView hands
		// to the main frame's content area.
		view = LayoutInflater.from(activity).inflate(R.layout.more_view, null);
		ListView listView = (ListView) view.findViewById(R.id.moreListView);
		listView.setAdapter(new MoreMenuAdapter(activity));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}
	//检查新版本是否存在
	final void checkUpdate() {
		// The toast appears at once; the result arrives later through UpdateCheckCallback.
		showToast("正在检查新版本,请稍候...");
		HttpClient httpClient = HttpClient.getInstance();
		String urlString = "http://city.example/app/update/index.json";
		LoadCallback callback = new UpdateCheckCallback(this);
		httpClient.get(urlString, callback);
	}
	
	final void confirmExit(){
		new AlertDialog.Builder(activity).setTitle("退出应用").setMessage("确定要退出应用吗?")
				.setPositiveButton("确定", new ExitConfirmListener(this))
				.setNegativeButton("取消", null)
				.show();
	}
	final void showFeedback(){
		new AlertDialog.Builder(activity).setTitle("意见反馈").setIcon(R.drawable.icon)
		.setMessage("邮箱： feedback@city.example\n电话：000-00000000")
		.setPositiveButton("确定", null).show();
	}
	final void showAbout() {
		new AlertDialog.Builder(activity).setTitle("关于我们").setIcon(R.drawable.icon)
		.setMessage("海南万宁\n版本："+ AppConfig.version + "\n维护：示例维护单位\n支持：样例支持团队")
		.setPositiveButton("确定", null).show();
	}
	// 显示清空缓存的通知
	final void confirmClearCache() {
		new AlertDialog.Builder(activity).setTitle("清除缓存").setMessage("您确定要清空缓存吗?")
				.setPositiveButton("确定", new ClearCacheListener(this))
				.setNegativeButton("取消", null)
				.show();
	}

	@Override
	public void onClick(View v) {
	}
}
