package app.ui.adapter;

/**
 * The options an OptionClickListener reports, and the listener it reports them to.
 */
public class OptionAdapter {
    public interface OptionListener {
        void onOptionPicked(String option);
    }

    public String[] options;
    public OptionListener listener;
}
