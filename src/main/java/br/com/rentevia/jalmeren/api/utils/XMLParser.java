/*
 * Fetches XML over HTTP, turns it into W3C DOM documents and reads element text from them.
 * getDocumentXml sends a GET and parses the response in one step, letting exceptions reach the
 * caller. getXmlFromUrl sends a POST and returns the body as a string for getDomElement to parse;
 * both of these print failures and return null. getValue finds the first descendant with a tag
 * name, and getElementValue reads its first direct text child.
 */
package br.com.rentevia.jalmeren.api.utils;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {

    /**
     * Resolves every external entity to empty content so no outside resource is loaded while parsing.
     */
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

	public Document getDocumentXml(String url) throws ClientProtocolException, IOException, ParserConfigurationException, IllegalStateException, SAXException {
		HttpGet httpRequest = new HttpGet(url);
		
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(httpRequest);
		
		// A non-OK status is only printed; the body is still parsed, so an error page either
		// yields a Document or makes parse throw SAXException.
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
		    System.out.println("HTTP error, invalid server status code: " + response.getStatusLine());
		
		DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		documentBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
		// Given a byte stream, the parser takes the encoding from the XML declaration or byte
		// order mark, not from the HTTP headers.
		Document document = documentBuilder.parse(response.getEntity().getContent());
		
		return document;
	}
	 
    /**
     * Getting XML DOM element
     * @param xml XML string
     * */
    public Document getDomElement(String xml){
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
 
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setEntityResolver(NO_EXTERNAL_ENTITIES);
            InputSource is = new InputSource();
            // Read as characters, so any encoding named in the string's XML declaration is not
            // used; a null xml throws NullPointerException here, which none of the catches handle.
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is); 
 
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                System.out.println("Error: "+ e.getMessage());
                return null;
            } catch (SAXException e) {
                e.printStackTrace();
                System.out.println("Error: "+ e.getMessage());
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("Error: "+ e.getMessage());
                return null;
            }
            // return DOM
            return doc;
    }
 
    /**
     * Getting node value
     * @param elem element
     */
    public final String getElementValue( Node elem ) {
         Node child;
         if( elem != null){
             if (elem.hasChildNodes()){
                 // Only the first direct text child counts, so <a><b/>x</a> gives x; CDATA
                 // children have another node type and are skipped, and null, childless or
                 // text-free nodes give an empty string.
                 for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() ){
                     if( child.getNodeType() == Node.TEXT_NODE  ){
                         return child.getNodeValue();
                     }
                 }
             }
         }
         return "";
    }
 
    /**
     * Getting node value
     * @param item element node
     * @param str key string
     * */
    public String getValue(Element item, String str) {     
        // Searches all descendants in document order; with no match item(0) is null, which
        // getElementValue turns into an empty string.
        NodeList n = item.getElementsByTagName(str);         
        return this.getElementValue(n.item(0));
    }
	
    
    public String getXmlFromUrl(String url) {
    	HttpPost httpRequest = new HttpPost(url);
    	
        DefaultHttpClient httpClient = new DefaultHttpClient();

        // Making HTTP Request
        try {
            HttpResponse response = httpClient.execute(httpRequest);
            HttpEntity httpEntity = response.getEntity();
            // Decodes with the Content-Type charset, or ISO-8859-1 when none is given, and returns
            // the body whatever the status code.
            String xml = EntityUtils.toString(httpEntity);            
            return xml;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        
		return null;
    }
}
