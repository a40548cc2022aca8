/*
 * Runs recent-search operations as background tasks on the injected Runner and hands the HTTP work
 * to a RecentSearchesHttpExecutor. The download task parses the JSON history and builds maps from
 * place id to name and to airport display code. It writes these into each TripItem as extra
 * "…Name"/"…DisplayCode" fields, then maps the item by its "Type" to a TransportSearch,
 * CarHireSearch or HotelSearch. Results reach the caller's handler from onPostExecute. Delete,
 * delete-all and publish report through handleError, which checks login errors before HTTP errors.
 * Merge reports to no one.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.brasaro.travellerid.core.callbacks.RecentSearchDownloadHandler;
import net.brasaro.travellerid.core.callbacks.RecentSearchesErrorHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.RecentSearchesHttpError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.recentsearch.datamodels.CarHireSearch;
import net.brasaro.travellerid.core.recentsearch.datamodels.HistoryItem;
import net.brasaro.travellerid.core.recentsearch.datamodels.HotelSearch;
import net.brasaro.travellerid.core.recentsearch.datamodels.RecentSearchModel;
import net.brasaro.travellerid.core.recentsearch.datamodels.TransportSearch;
import net.brasaro.travellerid.core.utils.IOUtils;
import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.utils.Task;

import org.apache.http.StatusLine;

/**
 * Encapsulates the logic of retrieving history from the uos (or orchestration), over http
 */
class RecentSearchesHttpClient implements RecentSearches
{

  /**
   * Trip-item fields that hold place ids. Each one present in a TripItem gets a matching
   * "<key>Name" field and, for airports, a "<key>DisplayCode" field.
   */
  private final String[] placeKeys = new String[]{"Place", "PickUpPlace", "DropOffPlace", "Destination", "Origin",};

  private final RecentSearchesHttpExecutor httpExecutor;
  private final Runner<Void, Void> runner;

  private static final String TAG = "TravellerIdentity";


  public RecentSearchesHttpClient(RecentSearchesHttpExecutor httpExecutor, Runner<Void, Void> runner)
  {
    this.runner = runner;
    this.httpExecutor = httpExecutor;
  }

  @Override
  public void downloadRecentSearchesAsync(final RecentSearchDownloadHandler handler)
  {
    this.runner.onExecute(new Task<Void, Void>()
    {

      // history and the one-element arrays hold what doInBackground produces until onPostExecute
      // passes them to the handler. An error slot never written stays null.
      final List<HistoryItem> history = new LinkedList<HistoryItem>();
      final ServiceConnectionError[] result = new ServiceConnectionError[1];
      final AuthenticationLoginError[] loginResult = new AuthenticationLoginError[1];
      // Filled from the current response before any item is walked, and addJsonPlaceAliases reads
      // them for each item.
      Map<String, String> placeAliases = null;
      Map<String, String> placeDisplayCodes = null;
      final ObjectMapper mapper = new ObjectMapper();

      @Override
      public void onPreExecute()
      {
      }

      @Override
      public Void doInBackground(Void... voids)
      {
        Log.d(TAG, "download history");
        InputStream stream = null;

        try
        {
          RecentSearchesResponse response = httpExecutor.history();
          // Recorded before any status check, so the login error reaches the handler even when the
          // request fails.
          loginResult[0] = response.getAuthError();

          // Both a failed connection and an IOException inside the executor arrive here as a null
          // response.
          if (response.getResponse() == null)
          {
            // Connection could not be established
            result[0] = ServiceConnectionError.NoConnection;
            return null;
          }

          StatusLine statusLine = response.getResponse().getStatusLine();
          int statusCode = statusLine.getStatusCode();
          Log.d(TAG, String.format("Status code : %d", statusCode));
          Log.d(TAG, String.format("Status      : %s", statusLine.getReasonPhrase()));

          // Anything other than 200 means an error occurred
          if (statusCode != 200)
          {
            // Only 503 counts as a server error; any other non-200 code, such as 404, becomes
            // Unrecognised. The history list stays empty in both cases.
            if (statusCode == 503)
            {
              Log.d(TAG, "Server error");
              result[0] = ServiceConnectionError.ServerError;
            } else
            {
              Log.d(TAG, String.format("Unexpected error from server: %s", statusCode));
              result[0] = ServiceConnectionError.Unrecognised;
            }
            return null;
          }

          // The stream is closed in the finally block on every path, including parse failure.
          stream = response.getResponse().getEntity().getContent();
          String content = IOUtils.toString(stream);

          Log.d(TAG, String.format("History     : %s", content));

          try
          {

            // Lets the model classes ignore JSON fields they don't declare instead of failing the
            // whole item.
            this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JsonFactory factory = mapper.getJsonFactory();
            TypeReference<HashMap<String, Object>> typeRef = new TypeReference<HashMap<String, Object>>()
            {
            };


            JsonParser parser = factory.createJsonParser(content);
            JsonNode rootRecentSearch = parser.readValueAsTree();
            // If the body parses to no tree, result[0] stays null and the handler gets a null
            // error with an empty list.
            if (rootRecentSearch != null)
            {
              placeAliases = extractPlaceAliases(mapper, typeRef, rootRecentSearch);
              placeDisplayCodes = extractPlaceDisplayCodes(mapper, typeRef, rootRecentSearch);

              // findValue searches the whole tree and returns the first field with this name.
              final JsonNode historyItems = rootRecentSearch.findValue("HistoryItems");
              if (historyItems != null)
              {
                for (JsonNode historyItem : historyItems)
                {
                  HistoryItem currentHistoryItem = new HistoryItem();
                  JsonNode tripItemNode = historyItem.findValue("TripItem");

                  currentHistoryItem.setUtcDateTimeAdded(historyItem.findValue("UtcDateTimeAdded").asText());
                  currentHistoryItem.setId(historyItem.findValue("Id").asText());
                  currentHistoryItem.setDeepLinkUrlPart(historyItem.findValue("DeepLinkUrlPart").asText());
                  // Must run before buildSearchModel, which reads the Name and DisplayCode fields
                  // added here.
                  addJsonPlaceAliases(tripItemNode);

                  RecentSearchModel recentSearch = buildSearchModel(tripItemNode);

                  // Items of any type other than the three handled ones come back null and are
                  // dropped from the list.
                  if (recentSearch != null)
                  {
                    currentHistoryItem.setTripItem(recentSearch);
                    history.add(currentHistoryItem);
                  }

                }
              }

              // Set only after every item has parsed. If parsing throws, result[0] stays null and
              // the handler receives whatever items were added before the failure.
              result[0] = ServiceConnectionError.None;
            }
          } catch (IOException eIO)
          {
            Log.e(TAG, "Failed to parse search history", eIO);
          }
        } catch (IOException e1)
        {
          // Download failures end here with result[0] still null.
          Log.e(TAG, "Failed to download searches", e1);
          return null;
        } finally
        {
          IOUtils.close(stream);
        }


        return null;
      }


      @Override
      public void onPostExecute(Void aVoid)
      {
        // Runs after doInBackground has returned, so the list is complete when the handler sees
        // it.
        handler.downloadComplete(result[0], loginResult[0], history);
      }

      // Example: a TripItem with "Origin": "12", whose Places entry with Id 12 has Name "Paris",
      // gains "OriginName": "Paris". If id 12 has no alias, put stores a JSON null, which later
      // reads as the text "null".
      private void addJsonPlaceAliases(JsonNode node)
      {
        for (String placeKey : placeKeys)
        {
          if (node.has(placeKey))
          {
            String placeId = node.get(placeKey).asText();
            ((ObjectNode) node).put(placeKey + "Name", placeAliases.get(placeId));

            if (placeDisplayCodes.containsKey(placeId))
            {
              ((ObjectNode) node).put(placeKey + "DisplayCode", placeDisplayCodes.get(placeId));
            }
          }
        }
      }

      public RecentSearchModel buildSearchModel(JsonNode node) throws IOException
      {
        RecentSearchModel result = null;

        // Expects every TripItem to carry a "Type" field.
        final JsonNode type = node.findValue("Type");
        String typeStr = type.asText();
        if (typeStr.equals("TransportSearch"))
        {
          TransportSearch transportSearch = this.mapper.readValue(node.traverse(), TransportSearch.class);

          // Each missing field becomes "". A JSON null read through asText gives "null", and
          // replaceNullEntry turns that into "" as well.
          String DestinationName = node.has("DestinationName") ? node.get("DestinationName").asText() : "";
          DestinationName = replaceNullEntry(DestinationName);
          transportSearch.setDestinationName(DestinationName);


          String DestinationDisplayCode = node.has("DestinationDisplayCode") ? node.get("DestinationDisplayCode").asText() : "";
          DestinationDisplayCode = replaceNullEntry(DestinationDisplayCode);

          transportSearch.setDestinationDisplayCode(DestinationDisplayCode);

          String OriginName = node.has("OriginName") ? node.get("OriginName").asText() : "";
          OriginName = replaceNullEntry(OriginName);
          transportSearch.setOriginName(OriginName);

          String OriginDisplayCode = node.has("OriginDisplayCode") ? node.get("OriginDisplayCode").asText() : "";
          OriginDisplayCode = replaceNullEntry(OriginDisplayCode);

          transportSearch.setOriginDisplayCode(OriginDisplayCode);

          result = transportSearch;
        } else if (typeStr.equals("CarHireSearch"))
        {
          CarHireSearch carHireSearch = this.mapper.readValue(node.traverse(), CarHireSearch.class);

          // Reads the names without a has check, relying on addJsonPlaceAliases having added them
          // from PickUpPlace and DropOffPlace.
          carHireSearch.setDropOffPlaceName(node.get("DropOffPlaceName").asText());
          carHireSearch.setPickUpPlaceName(node.get("PickUpPlaceName").asText());

          result = carHireSearch;
        } else if (typeStr.equals("HotelSearch"))
        {
          HotelSearch hotelSearch = this.mapper.readValue(node.traverse(), HotelSearch.class);

          // PlaceName comes from the "Place" id through addJsonPlaceAliases.
          hotelSearch.setPlaceName(node.get("PlaceName").asText());

          result = hotelSearch;
        }

        return result;
      }

      private String replaceNullEntry(String placeName)
      {
        // Only the exact text "null" is cleared; any other value is kept as it is.
        return placeName.equals("null") ? "" : placeName;
      }
    }, new Void[0]);
  }

  @Override
  public void deleteSearchAsync(String deletionUrlPart, RecentSearchesErrorHandler handler)
  {
    // The deletion URL part is passed to the executor as the item id.
    this.runner.onExecute(new DeleteTask(deletionUrlPart, handler), new Void[0]);
  }

  @Override
  public void deleteAllAsync(RecentSearchesErrorHandler handler)
  {
    this.runner.onExecute(new DeleteAllTask(handler), new Void[0]);
  }

  @Override
  public void publishRecentSearch(RecentSearchModel search, RecentSearchesErrorHandler handler)
  {
    this.runner.onExecute(new PublishTask(search, handler), new Void[0]);
  }

  @Override
  public void mergeAnonymousHistory(String authenticatedUserId, String anonymousUserId)
  {
    // MergeTask takes the authenticated id first; doInBackground passes the ids to the executor
    // anonymous-first.
    this.runner.onExecute(new MergeTask(authenticatedUserId, anonymousUserId), new Void[0]);
  }

  private class MergeTask implements Task<Void, Void>
  {
    private final String authenticatedUserId;
    private final String anonymousUserId;
    private RecentSearchesResponse result;

    public MergeTask(String authenticatedUserId, String anonymousUserId)
    {
      this.authenticatedUserId = authenticatedUserId;
      this.anonymousUserId = anonymousUserId;
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Void doInBackground(Void... params)
    {
      result = httpExecutor.mergeHistory(anonymousUserId, authenticatedUserId);
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid)
    {

    }
  }

  private class PublishTask implements Task<Void, Void>
  {
    private final RecentSearchModel search;
    private RecentSearchesResponse result;
    private final RecentSearchesErrorHandler handler;

    public PublishTask(RecentSearchModel search, RecentSearchesErrorHandler handler)
    {
      this.search = search;
      this.handler = handler;
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Void doInBackground(Void... params)
    {
      // A null search is published with an empty tracking path.
      String path = search == null ? "" : search.getTrackingPath();
      result = httpExecutor.publish(path);
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid)
    {
      // Reports on the Runner's post-execute step, after the publish request has finished.
      handleError(result, handler);
    }
  }

  private class DeleteAllTask implements Task<Void, Void>
  {
    private final RecentSearchesErrorHandler handler;

    public DeleteAllTask(RecentSearchesErrorHandler handler)
    {
      this.handler = handler;
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Void doInBackground(Void... params)
    {

      RecentSearchesResponse result = httpExecutor.deleteAll();
      // Reports to the handler from inside doInBackground rather than from onPostExecute.
      handleError(result, handler);
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid)
    {
    }
  }

  private class DeleteTask implements Task<Void, Void>
  {
    private final String userId;
    private final RecentSearchesErrorHandler handler;

    public DeleteTask(String userId, RecentSearchesErrorHandler handler)
    {
      this.userId = userId;
      this.handler = handler;
    }

    @Override
    public void onPreExecute()
    {
    }

    @Override
    public Void doInBackground(Void... params)
    {

      // userId here holds the deletion URL part given to deleteSearchAsync.
      RecentSearchesResponse response = httpExecutor.delete(userId);
      handleError(response, handler);
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid)
    {
    }
  }

  /**
   * Maps each "Places" entry's Id to its Name using toString on both values. A later entry with
   * the same Id overwrites an earlier one.
   */
  private Map<String, String> extractPlaceAliases(ObjectMapper mapper, TypeReference<HashMap<String, Object>> typeRef, JsonNode rootRecentSearch) throws IOException
  {
    Map<String, String> placeAliases = new HashMap<String, String>();
    final JsonNode places = rootRecentSearch.findValue("Places");
    if (places != null)
    {
      for (JsonNode place : places)
      {
        Map<String, Object> placeJson = mapper.readValue(place.traverse(), typeRef);
        placeAliases.put(placeJson.get("Id").toString(), placeJson.get("Name").toString());
      }
    }

    return placeAliases;
  }

  /**
   * Keeps a display code only for places whose GeoServiceType is "Flights" and whose GeoType is
   * "Airport". All other places get a Name alias but no code.
   */
  private Map<String, String> extractPlaceDisplayCodes(ObjectMapper mapper, TypeReference<HashMap<String, Object>> typeRef, JsonNode rootRecentSearch) throws IOException
  {
    Map<String, String> placeDisplayCodes = new HashMap<String, String>();
    final JsonNode places = rootRecentSearch.findValue("Places");
    if (places != null)
    {
      for (JsonNode place : places)
      {
        Map<String, Object> placeJson = mapper.readValue(place.traverse(), typeRef);
        Log.d(TAG, placeJson.get("GeoServiceType").toString());
        Log.d(TAG, placeJson.get("GeoServiceType").toString());
        if (("Flights".equals(placeJson.get("GeoServiceType").toString())) && ("Airport".equals(placeJson.get("GeoType").toString())))
        {
          placeDisplayCodes.put(placeJson.get("Id").toString(), placeJson.get("DisplayCode").toString());
        }
      }
    }

    return placeDisplayCodes;
  }

  /**
   * Checks in order: a login error other than Success calls handleLoginError; otherwise an HTTP
   * error other than Success calls handleHttpError; otherwise handleSuccess runs. A null error
   * counts as no error. For example, INVALID (login Unrecognised) goes to handleLoginError, while
   * a 200 with a Success login error goes to handleSuccess. A null handler does nothing.
   */
  private void handleError(RecentSearchesResponse response, RecentSearchesErrorHandler handler)
  {

    if (handler != null)
    {
      if (response.getAuthError() != null && response.getAuthError() != AuthenticationLoginError.Success)
      {
        handler.handleLoginError(response.getAuthError());
      } else if (response.getHttpError() != null && response.getHttpError() != RecentSearchesHttpError.Success)
      {
        handler.handleHttpError(response.getHttpError());
      } else
      {
        handler.handleSuccess();
      }
    }
  }

}
