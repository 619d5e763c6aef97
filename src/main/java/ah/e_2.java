/*
 * Callback interface of nine methods, each given the BasePopupView concerned; b returns a boolean,
 * e adds a position, and d adds a position, an offset and a drag direction.
 */
package ah;

import com.lxj.xpopup.core.BasePopupView;

public interface e_2 {
    void a(BasePopupView popupView);

    boolean b(BasePopupView popupView);

    void c(BasePopupView popupView);

    void d(BasePopupView popupView, int position, float positionOffset, boolean isDragToLeft);

    void e(BasePopupView popupView, int position);

    void f(BasePopupView popupView);

    void g(BasePopupView popupView);

    void h(BasePopupView popupView);

    void i(BasePopupView popupView);
}
