/*
 * Reloads leaders on a pull unless an earlier pull is still waiting; the host clears loaded when a
 * reply arrives.
 */
package unnamed;

class LeaderRefreshListener implements RefreshListener {
    final LeaderListView host;
    
    LeaderRefreshListener(LeaderListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onRefresh(){
        
        if( !host.loaded ){
            host.loadLeaders();
        }
        host.loaded = true;
    }
    
    
}
