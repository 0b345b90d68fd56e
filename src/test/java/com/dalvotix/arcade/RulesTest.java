/*
 * Checks three standalone rules. GameIdCache with no stored data is locked and allows no game id.
 * CryptoUtil's password encryption round-trips but does not give back the text under another
 * password. SizeFormatter picks its unit by powers of 1024.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.robolectric.RuntimeEnvironment;

import com.dalvotix.arcade.account.GameIdCache;
import com.dalvotix.arcade.util.CryptoUtil;
import com.dalvotix.arcade.util.SizeFormatter;

import org.junit.Test;

public class RulesTest extends ArcadeTest {

    @Test
    public void gameIdCacheWithoutDataAllowsNothing() {
        GameIdCache cache = GameIdCache.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(cache.isUnlocked());
        assertFalse(cache.isAllowed(1));
        assertFalse(cache.isAllowed(999999861));
    }

    @Test
    public void passwordEncryptionRoundTripsAndWrongPasswordFails() throws Exception {
        String secret = CryptoUtil.encryptWithPassword("right", "12-34-56");
        assertEquals("12-34-56", CryptoUtil.decryptWithPassword("right", secret));
        String wrong;
        try {
            // A wrong password may throw BadPaddingException or return other text. Both count as
            // failure, and the exception is mapped to null here.
            wrong = CryptoUtil.decryptWithPassword("wrong", secret);
        } catch (javax.crypto.BadPaddingException e) {
            wrong = null;
        }
        assertNotEquals("12-34-56", wrong);
    }

    @Test
    public void sizeFormatterStepsThroughUnits() {
        // Below 1024 the value keeps one decimal with a Byte(s) suffix. From KB up it shows two
        // decimals, for example 1536 / 1024 = 1.50KB.
        assertEquals("512.0Byte(s)", SizeFormatter.formatSize(512));
        assertEquals("1.50KB", SizeFormatter.formatSize(1536));
        assertEquals("2.25MB", SizeFormatter.formatSize(2.25 * 1024 * 1024));
        assertEquals("1.00GB", SizeFormatter.formatSize(1024.0 * 1024 * 1024));
        assertEquals("3.00TB", SizeFormatter.formatSize(3.0 * 1024 * 1024 * 1024 * 1024));
    }
}
