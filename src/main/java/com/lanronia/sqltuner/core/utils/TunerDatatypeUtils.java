/*
 * Turns text typed by a user into Java values for binding as statement parameters, chosen by the
 * JDBC type code of a Datatype. It also lists the datatypes available for a datasource: base type
 * names come from the server's datatype map, one extra entry is added, and the names are sorted
 * and resolved through a per-server provider. getDatatypeByName and getUndefinedType both rebuild
 * that list on each call and pick from it.
 */
package com.lanronia.sqltuner.core.utils;

import com.lanronia.dbconnection.DatatypesMap;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbconnection.framework.DatatypeMapManager;
import com.lanronia.dbobject.core.DatatypeProvider;
import com.lanronia.dbobject.core.FactoryDatatypeProvider;
import com.lanronia.dbobject.generic.Datatype;
import com.lanronia.talon.core.support.ETConfigurationManager;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.NotImplementedException;
import org.eclipse.osgi.util.NLS;

/**
 * class to transform representative String of data to defined Object type (parameter bound, etc.)
 */
public final class TunerDatatypeUtils {

    // parameter transformation configuration
    public static final String DATEFORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"; //$NON-NLS-1$
    /**
     * DATE, TIME and TIMESTAMP values are all parsed with this one pattern, so input must give
     * date and time down to milliseconds even when only part of it is kept.
     */
    public static final DateFormat DATEFORMAT = new SimpleDateFormat(DATEFORMAT_PATTERN);

    private TunerDatatypeUtils() {

    }

    /**
     * With a null datasource ID, the list is built for Oracle at an UNKNOWN version. Otherwise the
     * server type and version come from the configured datasource.
     */
    public static List<Datatype> getDataTypes(String datasourceID) {
        List<Datatype> datatypeList = new ArrayList<>();

        EnumServerType serverType = EnumServerType.ORACLE;
        ServerVersion serverVersion = ServerVersion.UNKNOWN;

        ServerIdentifier serverID = null;
        if (null != datasourceID) {
            serverID = (ServerIdentifier) ETConfigurationManager.getDatasourcebyID(datasourceID).getData();
            serverType = serverID.getServerType();
            serverVersion = serverID.getServerVersion();
        }

        List<String> datatypeNames = new ArrayList<>();
        DatatypesMap datatypesMap = DatatypeMapManager.getDatatypesMap(serverType);
        datatypeNames.addAll(datatypesMap.getBaseDatatypesPropertiesMap(serverVersion).keySet());
        // The "<named type>" key is dropped so it is never offered as a selectable type.
        if (datatypeNames.contains("<named type>")) { //$NON-NLS-1$
            datatypeNames.remove("<named type>"); //$NON-NLS-1$
        }
        // One extra name from the messages is added before sorting, so it takes its alphabetical
        // place and the list is never empty.
        datatypeNames.add(com.lanronia.sqltuner.core.tuningjob.impl.ETMessages.TuningCaseValidator_3);
        Collections.sort(datatypeNames);

        for (String datatypeName : datatypeNames) {
            // The provider depends only on serverType, so every name is resolved for the same
            // server and version.
            DatatypeProvider datatypeProvider = FactoryDatatypeProvider.create(serverType);
            datatypeList.add(datatypeProvider.getStaticDatatype(serverType, serverVersion, datatypeName));
        }

        return datatypeList;
    }

    /**
     * Linear search ignoring case; returns the first match, or null when the name is not in the
     * list for that datasource.
     */
    public static Datatype getDatatypeByName(String datatypeName, String datasourceID) {
        Datatype type = null;
        List<Datatype> allDatatypes = getDataTypes(datasourceID);
        for (Iterator<Datatype> typeIterator = allDatatypes.iterator(); typeIterator.hasNext();) {
            Datatype temp = typeIterator.next();
            if (temp.getName().equalsIgnoreCase(datatypeName)) {
                type = temp;
                break;
            }
        }
        return type;
    }

    /**
     * The value is never null-checked before conversion, so the caller supplies text for every
     * type except NULL.
     */
    public static Object string2Datatype(Datatype datatype, String value, String charsetName) throws ParseException, MalformedURLException, UnsupportedEncodingException,
        NumberFormatException {
        Object bindValue = value;
        switch (datatype.getBaseType()) {
        case Types.ARRAY:
        case Types.DISTINCT:
        case Types.STRUCT:
        default:
            // ARRAY, DISTINCT, STRUCT and any type code not listed below end here with
            // NotImplementedException.
            throw new NotImplementedException(NLS.bind("", datatype.getName())); //$NON-NLS-1$
        case Types.NULL:
            bindValue = null;
            break;
        case Types.BIT:
        case Types.BOOLEAN:
            // Boolean.valueOf gives true only for "true" in any case; every other string, such as
            // "1" or "yes", yields false.
            bindValue = Boolean.valueOf(value);
            break;
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY: {
            // Without a charset name, the platform default encoding is used. An unknown name makes
            // getBytes throw UnsupportedEncodingException.
            if (null == charsetName) {
                bindValue = value.getBytes();
            } else {
                bindValue = value.getBytes(charsetName);
            }
        }
            break;
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR: {
            bindValue = value;
        }
            break;
        // LOB types are bound as their string form rather than as byte or character streams.
        case Types.BLOB:
            bindValue = value.toString();
            break;
        case Types.CLOB:
            bindValue = value.toString();
            break;
        case Types.TIMESTAMP: {
            Date dateTimestamp = DATEFORMAT.parse(value);
            bindValue = new Timestamp(dateTimestamp.getTime());
        }
            break;
        case Types.DATE: {
            Date date = DATEFORMAT.parse(value);
            // java.sql.Date is built from the full parsed instant, so the time of day read from
            // the input is kept in the value.
            bindValue = new java.sql.Date(date.getTime());
        }
            break;
        case Types.TIME: {
            Date dateTime = DATEFORMAT.parse(value);
            bindValue = new Time(dateTime.getTime());
        }
            break;
        // Each numeric parse throws NumberFormatException on non-numeric or out-of-range text. For
        // example, "200" fails for TINYINT because Byte only holds -128 to 127, while BigDecimal
        // also accepts exponent forms such as "1E3".
        case Types.BIGINT: {
            bindValue = Long.valueOf(value);
        }
            break;
        case Types.DOUBLE:
        case Types.FLOAT: {
            bindValue = Double.valueOf(value);
        }
            break;
        case Types.DECIMAL:
        case Types.NUMERIC: {
            bindValue = new BigDecimal(value);
        }
            break;
        case Types.REAL: {
            bindValue = Float.valueOf(value);
        }
            break;
        case Types.SMALLINT: {
            bindValue = Short.valueOf(value);
        }
            break;
        case Types.TINYINT: {
            bindValue = Byte.valueOf(value);
        }
            break;
        case Types.INTEGER: {
            bindValue = Integer.valueOf(value);
        }
            break;
        }

        return bindValue;
    }

    public static String getUndefinedType(String datasourceID) {
        // get(0) cannot fail, since getDataTypes always adds one name. The result is the
        // alphabetically first datatype name for the datasource.
        return getDataTypes(datasourceID).get(0).getName(); // by default
    }
}
