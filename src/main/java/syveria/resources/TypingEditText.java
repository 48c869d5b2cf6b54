/*
 * Turns the stream of text changes into two events. The first change after a quiet spell reports
 * typing as started. A delayed runnable posted on the main thread reports it as stopped once no
 * change has come for the pause length. Every change cancels and reposts that runnable, and the
 * typing flag both blocks repeated start events and is reset by the stop event.
 */
package syveria.resources;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells its listener when the user starts typing and, after a short pause, when
 * the typing has stopped, so that a search runs once per burst of keys.
 */
public class TypingEditText extends AppCompatEditText {
    public interface OnTypingModified {
        void onIsTypingModified(EditText view, boolean isTyping);
    }

    private static final long TYPING_PAUSE_MS = 600;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopped = () -> notifyTyping(false);
    private OnTypingModified onTypingModified;
    private boolean typing;

    public TypingEditText(Context context) {
        this(context, null);
    }

    public TypingEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the ordinary EditText look when this
        // view is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TypingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // Keys at 0, 200 and 500 ms give one start at 0 ms and one stop at 1100 ms, 600 ms
                // after the last key.
                if (!typing) notifyTyping(true);
                handler.removeCallbacks(stopped);
                handler.postDelayed(stopped, TYPING_PAUSE_MS);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pause that ends after the view has left its screen is not reported.
        handler.removeCallbacks(stopped);
        super.onDetachedFromWindow();
    }

    private void notifyTyping(boolean isTyping) {
        typing = isTyping;
        // The flag changes even with no listener, so a listener set in the middle of a burst hears
        // only the stop.
        if (onTypingModified != null) onTypingModified.onIsTypingModified(this, isTyping);
    }

    public OnTypingModified getOnTypingModified() {
        return onTypingModified;
    }

    public void setOnTypingModified(OnTypingModified listener) {
        onTypingModified = listener;
    }
}
