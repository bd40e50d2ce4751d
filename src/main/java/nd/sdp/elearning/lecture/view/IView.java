/*
 * Callbacks a presenter uses to push loading state, data and errors.
 */
package nd.sdp.elearning.lecture.view;

public interface IView<T> {
    public void setLoading(boolean loading);

    public void setModel(T model);

    public void error(Throwable t);
}
