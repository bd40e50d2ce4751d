/*
 * Base for the lecture DAOs that overrides both RestDao get overloads. Each call builds a new
 * ClientResource from the uri and RestDao's CA string, protocol and trace info, binds the argument
 * map and issues a GET. One overload parses the body itself so generic result types work; the
 * other lets ClientResource map the body to a plain class.
 */
package nd.sdp.elearning.lecture.api.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

public abstract class LectureBaseDao<T> extends RestDao<T> {

    public LectureBaseDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected <R> R get(String uri, final Map<String, Object> param, TypeReference<R> typeReference) throws DaoException {
        ClientResource cr = new ClientResource(uri, getCAString(),
                getProtocol(), getTraceInfo());
        cr.bindArgument(param);
        try {
            String body = cr.get();
            return jsonToObject(typeReference, body);
        } catch (ResourceException ex) {
            // ResourceException is wrapped so callers only have to handle DaoException.
            throw new DaoException(ex);
        }
    }

    private <R> R jsonToObject(TypeReference<R> typeReference, String json) throws DaoException {
        Logger.d(this.getClass(), "toObject start");
        R r;
        try {
            r = Json2Std.getObectMapper().readValue(json, typeReference);
        } catch (IOException ex) {
            Logger.w("RestDao", ex.getMessage());
            // A parse failure surfaces as a DaoException with code 0 and the parser's message,
            // after a warning log tagged RestDao.
            throw new DaoException(0, ex.getMessage());
        }
        Logger.d(this.getClass(), "toObject end");
        return r;
    }

    @Override
    protected <R> R get(String uri, final Map<String, Object> param, Class<R> returnClass) throws DaoException {
        ClientResource cr = new ClientResource(uri, getCAString(),
                getProtocol(), getTraceInfo());
        cr.bindArgument(param);
        try {
            return cr.get(returnClass);
        } catch (ResourceException ex) {
            throw new DaoException(ex);
        }
    }
}
