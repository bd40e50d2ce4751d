package android.support.v4.app;

/*
 * Stand-in for the skin page fragment of the maker's extended support library (not served by Maven
 * Central): a page fragment that the skin loader would restyle; without a skin loader it is the
 * plain page fragment.
 */
public class BaseSkinPageFragment extends BasePageFragment {
}
