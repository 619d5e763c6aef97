/*
 * Abstract adapter for e_2 in which every callback does nothing and b returns false. A subclass
 * overrides only the callbacks it needs for a BasePopupView and inherits these defaults for the
 * rest.
 */
package ah;

import com.lxj.xpopup.core.BasePopupView;

public abstract class d_2 implements e_2{
    @Override
    public void a(BasePopupView popupView) {

    }

    /**
     * False is the answer for every popup unless a subclass overrides this.
     */
    @Override
    public boolean b(BasePopupView popupView) {
        return false;
    }

    @Override
    public void c(BasePopupView popupView) {

    }

    @Override
    public void d(BasePopupView popupView, int position, float positionOffset, boolean isDragToLeft) {

    }

    @Override
    public void e(BasePopupView popupView, int position) {

    }

    @Override
    public void f(BasePopupView popupView) {

    }

    @Override
    public void g(BasePopupView popupView) {

    }

    @Override
    public void h(BasePopupView popupView) {

    }

    @Override
    public void i(BasePopupView popupView) {

    }
}
