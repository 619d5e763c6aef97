/*
 * Declares a Component contract that answers per-element layout queries (enabled, focusable,
 * bounds, style, margins) and maps boxes through wrap, unwrap and region resolution.
 */
package app.layout;

import model.Box;
import model.Component;
import model.Element;
import model.Region;
import name.classid.FqName;
import name.classid.Style;
import geometry.Bounds;

public interface LayoutNode extends Component {

    boolean isEnabled(Element c);

    /**
     * Takes both the child box and a class identifier, so an implementation can decide acceptance
     * from either.
     */
    boolean accepts(Box child, FqName classId);

    Box wrap(Box c);

    Box unwrap(Box box);

    boolean isFocusable(Element c);

    Bounds getBounds (Element c);

    Style getStyle(Element c);

    Box resolve(Region r);

    Bounds getMargins(Element element);
}
