/*
 * Markwon plugin for strikethrough text. configureParser gives the parser builder a one-element
 * set holding StrikethroughExtension.b(), configureVisitor handles each Strikethrough node, and
 * configureSpansFactory supplies the span for Strikethrough, a new Android StrikethroughSpan.
 */
package app.markdown;

import android.text.style.StrikethroughSpan;

import bq.Node;

import cq.Parser;

import java.util.Collections;

import vj.AbstractMarkwonPlugin;
import vj.MarkwonConfiguration;
import vj.MarkwonSpansFactory;
import vj.MarkwonVisitor;
import vj.RenderProps;
import vj.SpanFactory;

import vp.Strikethrough;
import vp.StrikethroughExtension;

public class StrikethroughPlugin extends AbstractMarkwonPlugin {
    public static StrikethroughPlugin create() {
        return new StrikethroughPlugin();
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder visitorBuilder) {
        visitorBuilder.on(Strikethrough.class, new MarkwonVisitor.NodeVisitor() {
            @Override
            public void visit(MarkwonVisitor visitor, Node node) {
                visitStrikethrough(visitor, (Strikethrough) node);
            }

            public void visitStrikethrough(MarkwonVisitor visitor, Strikethrough strikethrough) {
                // The output length is read before visitor.H runs, so G receives the position
                // where this node's text begins.
                int start = visitor.length();
                visitor.H(strikethrough);
                visitor.G(strikethrough, start);
            }
        });
    }

    @Override
    public void configureParser(Parser.Builder builder) {
        // Collections.singleton gives an immutable one-element set, which is all the builder
        // receives here.
        builder.i(Collections.singleton(StrikethroughExtension.b()));
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        builder.b(Strikethrough.class, new SpanFactory() {
            @Override
            public Object getSpans(MarkwonConfiguration config, RenderProps props) {
                // A new span object is returned on each call rather than one shared instance.
                return new StrikethroughSpan();
            }
        });
    }
}
