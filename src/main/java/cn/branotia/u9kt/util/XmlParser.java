/*
 * Flattens XML into a map from tag name to text with a pull parser. It then builds an AppConfig or
 * an InitRequest from chosen tags, or returns the raw map, as for the pay info. All public parsers
 * share readTags, so nesting is ignored and only an element's name matters.
 */
package cn.branotia.u9kt.util;

import android.util.Xml;

import cn.branotia.u9kt.bean.postBean.InitRequest;
import cn.branotia.u9kt.model.AppConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class XmlParser {

    /**
     * U9SDK/SourceInfo.xml：UserId、SourceId、Version
     */
    public static AppConfig parseSourceInfo(InputStream in) throws IOException {
        Map<String, String> tags = readTags(in);
        AppConfig config = new AppConfig();
        // An absent tag leaves its field null; nothing is validated here.
        config.userId = tags.get("UserId");
        config.sourceId = tags.get("SourceId");
        config.version = tags.get("Version");
        return config;
    }

    /**
     * U9SDK/Init.xml：RA、Version
     */
    public static InitRequest parseInitInfo(InputStream in) throws IOException {
        Map<String, String> tags = readTags(in);
        InitRequest request = new InitRequest();
        request.ra = tags.get("RA");
        request.v = tags.get("Version");
        return request;
    }

    public static boolean isXml(String text) {
        // A quick check, not a parse: any text whose first non-space character is '<' counts as
        // XML.
        return text != null && text.trim().startsWith("<");
    }

    /**
     * 读取XML文本中所有标签的文字
     */
    public static Map<String, String> parseXml(String xml) throws IOException {
        // A null xml throws a NullPointerException here rather than an IOException.
        return readTags(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    static Map<String, String> readTags(InputStream in) throws IOException {
        Map<String, String> tags = new HashMap<>();
        // name holds the element opened most recently since the last end tag. It is cleared on
        // every END_TAG, so text after a closing tag is not filed under it.
        String name = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null) {
                    // A repeated tag keeps the last text seen: <a>1</a><a>2</a> gives a=2.
                    // Whitespace between <r> and its first child is also stored, trimmed, giving
                    // r="". That empty value stays if r has no later text event.
                    tags.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (XmlPullParserException e) {
            // Parser errors are rethrown as IOException, so callers handle only one checked
            // exception type.
            throw new IOException(e);
        }
        return tags;
    }
}
