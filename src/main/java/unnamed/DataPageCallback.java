/*
 * Parses one page of list JSON for a DataListView and reports back with message codes. It sends
 * 1009 for each item, 1011 after a page with items, 1012 for an empty first page or any error, and
 * 1014 for a 404 failure. It also writes the host's pageCount and pageIndex, and clears requesting
 * on every path so that the next page can be requested.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

class DataPageCallback implements LoadCallback {
    final DataListView host;
    
    
    DataPageCallback(DataListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess( String data ){
        //request success
        try{
            // The reply marks JSON quotes with a pipe. Existing double quotes first become single
            // quotes, then pipes become double quotes, so {|list|:[]} turns into {"list":[]} and a
            // quote inside a title survives as a single quote.
            data = data.replaceAll("\"", "'");
            data = data.replaceAll("\\|", "\"");
            JSONObject jsonObj = new JSONObject(data);
            
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            host.pageCount = jsonObj.getInt("pagecount");
            host.pageIndex = jsonObj.getInt("pageindex");
            
            // A list of only the closing {} (no id in its first entry) is an empty page.
            if( jsonArr != null && jsonArr.length() > 0 && !jsonArr.getJSONObject(0).isNull("id") ){
                // Entries without an id, such as a trailing empty object, are skipped instead of
                // ending the loop.
                for( int i=0; i<jsonArr.length(); i++ ){
                    JSONObject jobj = jsonArr.getJSONObject(i);
                    
                    if( jobj.isNull("id")  ){
                        continue;
                        
                    } else {
                        PushItem item = new PushItem();
                        String imgstr = jobj.getString("titleimg");
                        // An empty titleimg leaves the item without an image; otherwise the
                        // relative path is appended to baseUrl.
                        if( !"".equals(imgstr) ){
                            item.setTitleImage(host.baseUrl + imgstr);
                        }
                        item.setId(jobj.getString("id"));
                        item.setPostTime( jobj.getString("posttime") );
                        item.setPath( jobj.getString("recurl") );
                        item.setTitle( jobj.getString("title") );
                        item.setAttachPic( jobj.getString("attachpic") );
                        item.setLink( jobj.getString("doclink") );
                        item.setDocFlag( jobj.getString("docflag") );
                        item.setAttribute( jobj.getString("attribute") );
                        item.setContent( jobj.getString("content") );
                        
                        Message message = new Message();
                        message.what = 1009;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        message.setData(bundle);
                        host.sendMessage(message);
                    }
                }
                
                host.sendMessage(1011);
                
            } else {
                // An empty later page sends nothing; only an empty first page shows the no-data
                // text.
                if( host.pageIndex == 0 ){
                   host.sendMessage(1012);
                }
            }
            
        } catch(Exception ex){
            ex.printStackTrace();
            host.showToast("数据加载异常");
            // Items already sent as 1009 before the exception stay in the grid.
            host.sendMessage(1012);
            
        } finally {
            host.requesting = false;
        }
    }
    

    @Override
    public void onFailure( String error ){
        //request failure
        
        
        host.requesting = false;
        // Detected by searching the error text for the 404 marker; any other failure is shown as a
        // toast.
        if( error.indexOf("错误代码：404") != -1 ){
            
            host.sendMessage(1014);
            
        } else {
            host.showToast( error );
            
            host.sendMessage(1012);
            
        }
        
    }
    
    
}
