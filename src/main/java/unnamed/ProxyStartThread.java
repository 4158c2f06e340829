/*
 * Runs the ProxyBuffer's runProxy on its own thread instead of the caller's.
 */
package unnamed;

class ProxyStartThread extends Thread {
    final ProxyBuffer proxy;

    ProxyStartThread(ProxyBuffer proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        proxy.runProxy();
    }
}
