/*
 * Checks two things the app keeps. First, SqlHelper.addCity called twice on the same helper must
 * report a positive result both times. Second, a User_Favorite_List holding a DataBean must go
 * through Java serialization, as an Intent extra needs, without throwing.
 */
package qw.kuawu.qw.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import qw.kuawu.qw.bean.user.User_Favorite_List;

import static org.junit.Assert.assertTrue;

/** What the app keeps: the city table and the favourites as an Intent extra carries them. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    @Test
    public void oneHelperAddsACityTwice() {
        SqlHelper helper = new SqlHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.addCity(Collections.singletonList("罗马")) > 0);
        assertTrue(helper.addCity(Collections.singletonList("米兰")) > 0);
    }

    @Test
    public void aFavouriteListWithItsGroupsSerializes() throws Exception {
        User_Favorite_List list = new User_Favorite_List();
        list.setData(Collections.singletonList(new User_Favorite_List.DataBean()));
        // The bytes are discarded; the test passes if writeObject throws nothing.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(list);
    }
}
