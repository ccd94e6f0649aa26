/*
 * Stand-in for the analysis backend (stubs/backend, see README). The real backend is an App Engine server
 * that analyses the input's language; it cannot be had here. This plain stand-in answers ApiVoiceForm's
 * analyzeVoiceForm on 127.0.0.1: it matches the input's words against the form's lists and attribute
 * values and answers a VoiceFormResult computed from them. It finds no subjects, numbers, units,
 * prepositions or lemmas beyond the form's own list entries.
 */
package de.brarevio.voicecontrols.backend;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.ConceptObject;
import de.brarevio.commons.data.ConceptPart;
import de.brarevio.commons.data.ConceptRelation;
import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.backend.apiVoiceForm.ApiVoiceForm;
import de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean;
import de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormResultBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class VoiceFormBackend {

	private static final String ROOTPATH = "/_ah/api/";
	private static final JsonFactory JSON = new JacksonFactory();

	private final HttpServer m_Server;
	private Integer m_iRequestLimit = null;
	private final HashMap<String, Integer> m_mapRequests = new HashMap<String, Integer>();

	private VoiceFormBackend(HttpServer server) {
		m_Server = server;
	}

	/**
	 * Starts the stand-in on 127.0.0.1; port 0 takes a free port.
	 */
	public static VoiceFormBackend start(int iPort) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), iPort), 0);
		final VoiceFormBackend backend = new VoiceFormBackend(server);
		server.createContext(ROOTPATH + ApiVoiceForm.DEFAULT_SERVICE_PATH, backend::answer);
		server.start();
		return backend;
	}

	/**
	 * The root URL for ApiVoiceForm.Builder.setRootUrl.
	 */
	public String getRootUrl() {
		return "http://127.0.0.1:" + m_Server.getAddress().getPort() + ROOTPATH;
	}

	/**
	 * From now on, each app id gets this many answers; the ones after it have result type 10. Null
	 * sets no limit.
	 */
	public synchronized void setRequestLimit(Integer iLimit) {
		m_iRequestLimit = iLimit;
		m_mapRequests.clear();
	}

	private synchronized boolean isLimitExceeded(String strAppId) {
		if (m_iRequestLimit == null)
			return false;
		return m_mapRequests.merge(strAppId, 1, Integer::sum) > m_iRequestLimit;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String strPath = exchange.getRequestURI().getPath();
		String strAppId = strPath.substring(strPath.lastIndexOf('/') + 1);
		VoiceFormBean bean = JSON.fromInputStream(exchange.getRequestBody(), StandardCharsets.UTF_8, VoiceFormBean.class);

		VoiceFormResult result;
		if (isLimitExceeded(strAppId)) {
			result = new VoiceFormResult().setResultType(VoiceFormResult.VFR_REQUESTLIMITEXCEEDED);
		} else {
			result = analyze(VoiceForm.parseFromString(bean.getVoiceFormString()),
					bean.getPreviousResult() != null ? VoiceFormResult.parseFromString(bean.getPreviousResult()) : null);
		}

		byte[] body = JSON.toByteArray(new VoiceFormResultBean().setResult(result.parseToString()));
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Without a context attribute the input is a new command; with one it answers that attribute's
	 * enquiry, and the previous result carries over.
	 */
	static VoiceFormResult analyze(VoiceForm form, VoiceFormResult previousResult) {
		String strInput = form.getInput("");
		ArrayList<String> listWords = new ArrayList<String>();
		for (String strWord : strInput.split("[^\\p{L}\\p{N}]+")) {
			if (strWord.length() > 0)
				listWords.add(strWord);
		}

		VoiceAttribute contextAttribute = form.getContextAttribute();
		VoiceFormResult result;
		if (contextAttribute == null) {
			result = new VoiceFormResult();
			ConceptRelation action = (ConceptRelation) findPart(listWords, new ConceptRelation(), form.getCommandActions(), form.getActions());
			ConceptObject object = (ConceptObject) findPart(listWords, new ConceptObject(), form.getCommandObjects());
			if (object != null) {
				Activity activity = new Activity().setAction(action).setDirectObject(object);
				result.setEnteredActivity(activity).addInputAnalysisResult(activity, null, true);
				for (VoiceAttribute attribute : getApplicableAttributes(form, object)) {
					putAttributeResult(result, attribute, findValues(listWords, attribute));
				}
			}
		} else {
			result = (previousResult != null) ? previousResult : new VoiceFormResult();
			putAttributeResult(result, contextAttribute,
					contextAttribute.getValueType(VoiceAttribute.VALUETYPE_LIST) == VoiceAttribute.VALUETYPE_FREETEXT
							? new ArrayList<String>(Arrays.asList(strInput))
							: findValues(listWords, contextAttribute));
		}

		result.setRequestAttribute(null);
		if (result.getEnteredActivity() == null)
			return result.setResultType(VoiceFormResult.VFR_INVALIDCOMMAND);

		boolean bAllFilled = true;
		for (VoiceAttribute attribute : getApplicableAttributes(form, result.getEnteredActivity().getDirectObject())) {
			VoiceAttributeResult attributeResult = result.getAttributeResultByName(attribute.getName());
			if (attributeResult == null || attributeResult.getResults() == null || attributeResult.getResults().isEmpty()) {
				if (attribute.getIsMandatory(false))
					return result.setRequestAttribute(attribute).setResultType(VoiceFormResult.VFR_INCOMPLETE);
				bAllFilled = false;
			}
		}
		return result.setResultType(bAllFilled ? VoiceFormResult.VFR_COMPLETED : VoiceFormResult.VFR_MANDATORYCOMPLETED);
	}

	/**
	 * The list entry that the word is, ignoring case, or null.
	 */
	private static String findEntry(List<String> list, String strWord) {
		if (list != null) {
			for (String strEntry : list) {
				if (strEntry.equalsIgnoreCase(strWord))
					return strEntry;
			}
		}
		return null;
	}

	/**
	 * Fills the part with the first word that one of the lists holds: the token as typed, the lemma
	 * as listed.
	 */
	@SafeVarargs
	private static ConceptPart findPart(List<String> listWords, ConceptPart part, List<String>... lists) {
		for (String strWord : listWords) {
			for (List<String> list : lists) {
				String strEntry = findEntry(list, strWord);
				if (strEntry != null)
					return part.setToken(strWord).setLemma(strEntry);
			}
		}
		return null;
	}

	private static ArrayList<String> findValues(List<String> listWords, VoiceAttribute attribute) {
		ArrayList<String> listValues = new ArrayList<String>();
		for (String strWord : listWords) {
			if (findEntry(attribute.getValues(), strWord) != null)
				listValues.add(strWord);
		}
		return listValues;
	}

	private static ArrayList<VoiceAttribute> getApplicableAttributes(VoiceForm form, ConceptObject object) {
		ArrayList<VoiceAttribute> listAttributes = new ArrayList<VoiceAttribute>();
		for (VoiceAttribute attribute : form.getAttributes()) {
			if (attribute.getApplicableCommandObjects() == null || findEntry(attribute.getApplicableCommandObjects(), object.getLemma()) != null)
				listAttributes.add(attribute);
		}
		return listAttributes;
	}

	/**
	 * Replaces the attribute's result with the values found, up to its number of values.
	 */
	private static void putAttributeResult(VoiceFormResult result, VoiceAttribute attribute, ArrayList<String> listValues) {
		if (listValues.isEmpty())
			return;
		if (result.getAttributeResults() != null)
			result.getAttributeResults().remove(result.getAttributeResultByName(attribute.getName()));
		result.addAttributeResult(new VoiceAttributeResult().setName(attribute.getName()).setValueType(attribute.getValueType())
				.setResults(listValues, attribute.getNoOfValues(VoiceAttribute.MULTIPLEVALUES)));
	}

	/**
	 * Arguments: the port, and optionally the request limit.
	 */
	public static void main(String[] args) throws IOException {
		VoiceFormBackend backend = start(Integer.parseInt(args[0]));
		if (args.length > 1)
			backend.setRequestLimit(Integer.valueOf(args[1]));
		System.out.println("analysis backend stand-in at " + backend.getRootUrl());
	}
}
