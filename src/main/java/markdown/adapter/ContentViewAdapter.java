package markdown.adapter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;

import java.util.ArrayList;

import app.paging.LoadState;
import app.paging.LoadStateAdapter;
import dispatch.ActionDispatcher;
import source.ContentSource;
import source.ContentSourceImpl;

/**
 * Joins the content adapter with an optional {@link ContentSource} placed before it and an
 * optional {@link ActionDispatcher} placed after it into one delegating adapter.
 */
public final class ContentViewAdapter {

  /**
   * Builder class used to construct a {@link ContentViewAdapter}.
   */
  public static final class Builder {

    /**
     * Stays null unless setContent or withContentOptions is called; build() passes it on as is.
     */
    public ContentSource content;
    public final ContentAdapter style;
    public ActionDispatcher dispatcher;
    /**
     * Passed unchanged to the e_2 constructor when build() runs.
     */
    public e_2.a_2 layoutConfig =
      e_2.a_2.c;

    /**
     * Create a new {@code Builder}.
     *
     * @param contentAdapter the adapter that shows the content items
     */
    public Builder(@NonNull ContentAdapter contentAdapter) {
      this.style = contentAdapter;
    }

    /**
     * Set the {@code ContentSource}.
     *
     * @param contentProvider the adapter placed before the content
     */
    public Builder setContent(ContentSource contentProvider) {
      this.content = contentProvider;
      return this;
    }

    /**
     * Set the {@code ActionDispatcher}.
     *
     * @param actionDispatcher the adapter placed after the content
     */
    public Builder setDispatcher(ActionDispatcher actionDispatcher) {
      this.dispatcher = actionDispatcher;
      return this;
    }

    @MainThread
    @NonNull
    public Builder withContentOptions(@NonNull ContentSource.ContentOptions options) {
      // Replaces any source given earlier through setContent; whichever of the two is called last
      // wins.
      ContentSource source = new ContentSourceImpl();
      source.setOptions(options);
      return setContent(source);
    }

    /**
     * Creates a new {@code ContentViewAdapter} based upon the current state of the builder.
     *
     * @return the newly created {@code ContentViewAdapter}
     */
    @NonNull
    public ContentViewAdapter build() {
      // Reads the fields at call time, so builder changes made after build() do not reach the
      // built adapter.
      return new ContentViewAdapter(style, content, dispatcher, layoutConfig);
    }
  }

  public final ContentAdapter adapter;
  public final ContentSource content;
  public final ActionDispatcher dispatcher;

  public final ArrayList itemList = new ArrayList(0);
  public final ArrayList itemBuffer = new ArrayList(0);
  public final e_2 delegateAdapter;//e_2 代理的适配器

  public ContentAdapter.ViewHolderListener contentObserver;//观察者：关于内容
  public ContentAdapter.ViewHolderListener dataObserver;//观察者：关于数据

  /**
   * Adapters are handed to delegateAdapter in a fixed order: content source (if any), content
   * adapter, dispatcher (if any).
   */
  public ContentViewAdapter(
    ContentAdapter adapter,
    ContentSource content,
    ActionDispatcher dispatcher,
    e_2.a_2 layoutConfig
  ) {
    this.adapter = adapter;
    this.content = content;
    this.dispatcher = dispatcher;
    delegateAdapter = new e_2(layoutConfig);
    // Without a content source no listener is registered, and contentObserver stays null.
    if (null != content) {
      delegateAdapter.I(content);

      final ContentAdapter.ViewHolderListener contentListener = new ContentAdapter.ViewHolderListener() {

        @Override
        public void onViewAttached(@NonNull RecyclerView.e0_2 holder) {
          // Passes holder.m() to the content source on each attach of a content adapter holder.
          getContent().onItemAttached(holder.m());
        }

        @Override
        public void onViewDetached(@NonNull RecyclerView.e0_2 holder) {
        }
      };
      adapter.addViewHolderListener(contentListener);
      contentObserver = contentListener;
    }
    delegateAdapter.I(adapter);//设置视图适配器

    //数据部分=空
    if (null == dispatcher) {
      // Without a dispatcher the delegate holds only the source and the content adapter, and
      // dataObserver stays null.
      return;
    }

    delegateAdapter.I(dispatcher);//设置数据适配器

    final ContentAdapter.ViewHolderListener dataListener = new ContentAdapter.ViewHolderListener() {

      @Override
      public void onViewAttached(@NonNull RecyclerView.e0_2 holder) {
        ActionDispatcher actionDispatcher = getDispatcher();
        RecyclerView.h_2 holderAdapter = holder.l();
        // A holder whose l() returns null reports 0 as the first argument.
        actionDispatcher.onItemAttached(
          holderAdapter != null ? holderAdapter.g() : 0,
          holder.m()
        );
      }

      @Override
      public void onViewDetached(@NonNull RecyclerView.e0_2 holder) {
      }
    };
    adapter.addViewHolderListener(dataListener);
    dataObserver = dataListener;
  }

  @MainThread
  @NonNull
  public final e_2 getAdapter() {
    return delegateAdapter;//适配器（内容+数据）
  }

  @MainThread
  public final ContentSource getContent() {
    return content;
  }

  public final ActionDispatcher getDispatcher() {
    return dispatcher;
  }

  /**
   * Does nothing when the adapter was built without a content source.
   */
  public final void publishContent(@NonNull LoadState state) {
    LoadStateAdapter the = content;
    if (null != the)
      the.setLoadState(state);
  }

  /**
   * Does nothing when the adapter was built without a dispatcher.
   */
  public final void publishCell(@NonNull LoadState state) {
    LoadStateAdapter the = dispatcher;
    if (null != the)
      the.setLoadState(state);
  }
}
