/*
 * One placeholder substitution step, applied to a URL using the caller's values.
 */
package utils.urlParam;

public interface IUrlParamValueHandler {
    public String replace(String url, UrlMacroparameterUtils.UrlParamValue value);
}
