// Stand-in for the shop's server (the real one can't be had): a handler for one group of paths
// (accounts, shop, devices, ...). Each group registers its paths with Routes; ShopServer lists the
// groups in one place.
package server;

public abstract class PathGroup {

    protected final Data data;

    protected PathGroup(Data data) {
        this.data = data;
    }

    public abstract void register(Routes routes);
}
