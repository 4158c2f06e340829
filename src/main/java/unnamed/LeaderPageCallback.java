/*
 * Scrapes leader entries from the portal's HTML with jsoup, stores them in the host's leaders
 * list, then sends 1011. Any parse problem gives a toast and 1012. A failed request gives 1014 for
 * a 404, or else a toast and 1012. loading is cleared on every path.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class LeaderPageCallback implements LoadCallback {
    final LeaderListView host;
    
    LeaderPageCallback(LeaderListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess( String data ){
        //request success
        
        try{
            
            Document doc = Jsoup.parse(data);
            // A reload replaces the list rather than adding the same leaders again.
            host.leaders.clear();
            // Positional :eq selectors tie this to the exact nesting of tables on the page.
            Elements eles = doc.select("div table:eq(1) tbody tr td table:eq(1) tbody tr:eq(0) td table tbody tr td table");
            // Index 0 is skipped and only odd indexes are read, so with six matches, tables 1, 3
            // and 5 become three leaders.
            for( int i=1; i<eles.size(); i++ ){
                
                if( i%2 != 0 ){
                    Element ele = eles.get(i);
                    
                    String name = ele.select("tbody tr:eq(0) td table tbody tr:eq(1) td").text();
                    // first() returns null when no link or image is found, and the resulting
                    // exception ends in the catch with 1012.
                    String href = ele.select("tbody tr:eq(0) td table tbody tr:eq(1) td a").first()
                            .attr("href");
                    String title = ele.select("tbody tr:eq(1) td").text();
                    String image = ele.select("tbody tr:eq(0) td table tbody tr:eq(0) td a img").first()
                            .attr("src");
                    
                    Leader item = new Leader();
                    // The second row's text includes the name; removing the name leaves the job
                    // text.
                    item.setJob( title.replace(name, "") );
                    item.setName(name);
                    item.setUrl("http://portal.example/xxgk/szf/sjgldxx/ldjs/" + href);
                    
                    item.setFace("http://portal.example/xxgk/szf/sjgldxx/ldjs/" + image);
                    
                    host.leaders.add(item);
                    
                }
                
            }
            
            host.sendMessage(1011);
            
        } catch(Exception ex){
            ex.printStackTrace();
            host.showToast("数据加载异常");
            host.sendMessage(1012);
            
        } finally {
            host.loading = false;
        }
    }
    

    @Override
    public void onFailure( String error ){
        //request failure
        
        
        host.loading = false;
        if( error.indexOf("错误代码：404") != -1 ){
            
            host.sendMessage(1014);
            
        } else {
            host.showToast( error );
            
            host.sendMessage(1012);
            
        }
        
    }
    
    
}
