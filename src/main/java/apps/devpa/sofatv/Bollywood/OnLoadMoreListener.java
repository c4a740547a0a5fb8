/*
 * Single no-argument hook with no result; each implementer decides what loading more means.
 */
package apps.devpa.sofatv.Bollywood;

public interface OnLoadMoreListener {
    void onLoadMore();
}
