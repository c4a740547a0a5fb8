package apps.devpa.sofatv.TV_Shows;

import java.util.List;

/**
 * Delivers a list of shows, or a failure without any detail.
 */
public interface OnGetTVListCallBack {
    void onSuccess(List<Result> tvList); //بعد عملية النجاح حيرجع قائمة المسلسلات
    void onError(); //بعد عملية الفشل

}
