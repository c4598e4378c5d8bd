/*
 * Uses the singleton RequestChatDao with the Robolectric application as context. saveChat replies
 * with text that says whether it inserted or updated a row. getChat looks a request up by owner
 * and requesting user, and a miss comes back as a model whose record number is -1, not null.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local store of chat requests: a request is kept, accepted, and cleared on logout unless it may not be. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestChatDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RequestChatDao dao = RequestChatDao.instance;

    @Test
    public void requestIsStoredAcceptedAndDeleted() {
        RequestChatModel request = new RequestChatModel(0, "me", "u7", 0, 1700000000000L, 0, 0, 65, null);
        // Only the "onInsert=" prefix is checked, so the rest of the reply is left open.
        assertTrue(dao.saveChat(context, request).startsWith("onInsert="));

        RequestChatModel stored = dao.getChat(context, "me", "u7");
        assertEquals("u7", stored.getIdUserRequestChat());
        assertEquals(1700000000000L, stored.getLongTime());
        // The stored row reads back as deletable, the marker that deleteAllData filters on.
        assertEquals(1, stored.getCanDelete());

        stored.setIsAccept(1);
        // Saving the fetched model again updates its row instead of adding a second one.
        assertEquals("onUpdate=1", dao.saveChat(context, stored));
        assertEquals(1, dao.getChat(context, "me", "u7").isAccept());

        // deleteChat returns the number of rows it removed.
        assertEquals(1, dao.deleteChat(context, "me", "u7"));
        // A lookup under another owner misses and yields the -1 record.
        assertEquals(-1, dao.getChat(context, "other", "u7").getRecordNo());
    }

    @Test
    public void logoutClearsOnlyDeletableRequestsOfThatUser() {
        // The last argument sets whether logout may remove the row: "a" is deletable, "b" is not,
        // and "c" belongs to another owner.
        dao.saveChat(context, new RequestChatModel(-1, "me", "a", 0, 1L, 0, 1));
        dao.saveChat(context, new RequestChatModel(-1, "me", "b", 0, 2L, 0, 0));
        dao.saveChat(context, new RequestChatModel(-1, "you", "c", 0, 3L, 0, 1));

        // Only "a" is both owned by "me" and deletable, so exactly one row goes.
        assertEquals(1, dao.deleteAllData(context, "me"));
        assertEquals(-1, dao.getChat(context, "me", "a").getRecordNo());
        assertEquals("b", dao.getChat(context, "me", "b").getIdUserRequestChat());
        assertEquals("c", dao.getChat(context, "you", "c").getIdUserRequestChat());
    }
}
