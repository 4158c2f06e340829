/*
 * On success, parses the JSON and builds the cover URL from titleimg. When the id is new it stores
 * a placeholder PushItem and downloads the image; otherwise it downloads only if the cached
 * loading.png is missing. Success, including a parse error caught here, and failure both end in
 * finishLoading.
 */
package unnamed;

import com.elrevia.wangning.activity.LoadActivity;

import java.io.File;

import org.json.JSONObject;

public class ArticleLoadCallback implements LoadCallback {
  final LoadActivity activity;

  public ArticleLoadCallback(final LoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String msg) {
    try {
      // 服务端用 | 代替双引号，先还原成合法的JSON
      msg = msg.replaceAll("\"", "'");
      msg = msg.replaceAll("\\|", "\"");
      JSONObject json = new JSONObject(msg);
      String url =
          "http://city-portal.example/app/loadpage/" + json.getString("titleimg");
      ArticleStore articleStore = new ArticleStore(activity);
      if (!articleStore.contains(json.getString("id"))) {
        PushItem item = new PushItem();
        item.setId(json.getString("id"));
        item.setCoverUrl(url);
        item.setContent("");
        item.setSource("");
        item.setLink("");
        item.setPostTime("");
        item.setTitle("");
        item.setType("");
        item.setTitleImage("");
        item.setStatus(0);
        articleStore.save(item);
        LoadActivity.downloadLoadingImage(activity,url);
      } else {
        String localPath =
            AppConfig.cacheDir
                + "/loading.png";
        File file = new File(localPath);
        if (!file.exists()) {
          LoadActivity.downloadLoadingImage(activity,url);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      LoadActivity.finishLoading(activity);
    }
  }

  @Override
  public void onFailure(String msg) {
    LoadActivity.finishLoading(activity);
  }
}
