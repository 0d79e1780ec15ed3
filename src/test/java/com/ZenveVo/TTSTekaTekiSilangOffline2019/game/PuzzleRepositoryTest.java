/*
 * Tests PuzzleRepository with the Robolectric application as its context. The first test checks
 * that buildPuzzleList turns each file of an asset folder into one encrypted JSON entry. The
 * second compares every shipped list with the plain puzzle files under src/test/resources/puzzles,
 * using countPuzzles and loadPuzzleFromPath. The third checks that a missing asset counts as zero
 * puzzles, and that without cipher providers buildPuzzleList gives null instead of throwing.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRepositoryTest {

    private final PuzzleRepository repository = new PuzzleRepository(RuntimeEnvironment.getApplication());

    /** buildPuzzleList encrypts every file of an asset folder into the JSON list format. */
    @Test
    public void buildPuzzleListEncryptsEachFileOfAFolder() throws Exception {
        // Each element is an object with id, total and an encrypted data string.
        JsonArray list = JsonParser.parseString(repository.buildPuzzleList("data_paket")).getAsJsonArray();
        Set<String> texts = new HashSet<>(), files = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (JsonElement item : list) {
            // The folder holds two files, Paket 1 and Paket 2, so every entry reports a total of
            // 2.
            assertEquals(2, item.getAsJsonObject().get("total").getAsInt());
            ids.add(item.getAsJsonObject().get("id").getAsInt());
            // Decrypting an entry gives back the whole text of one file. The texts are compared as
            // sets, so entry order does not matter.
            texts.add(repository.decryptData(item.getAsJsonObject().get("data").getAsString()));
        }
        for (String name : new String[] {"Paket 1.txt", "Paket 2.txt"}) {
            files.add(new String(Files.readAllBytes(Paths.get("src/main/assets/data_paket", name)), StandardCharsets.UTF_8));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), ids);
        assertEquals(files, texts);
    }

    /** Every shipped list holds the plain puzzles, one entry a line, as countPuzzles and the loader read them. */
    @Test
    public void shippedListsHoldThePlainPuzzles() throws Exception {
        Path plain = Paths.get("src/test/resources/puzzles");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(plain)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // The walk must find exactly 5 plain files. Adding or removing one breaks this count.
        assertEquals(5, files.size());
        for (Path file : files) {
            // The path relative to the plain folder doubles as the asset path, for example a file
            // under data_paket becomes "data_paket/...".
            String asset = plain.relativize(file).toString();
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            assertEquals(asset, lines.size(), repository.countPuzzles(asset));
            String last = lines.get(lines.size() - 1);
            // Drops the header before the first "###" and keeps each word entry in order, which is
            // the form getListTTS returns.
            List<String> words = Arrays.asList(last.substring(last.indexOf("###") + 3).split("###"));
            // Passing lines.size() as the number must load the file's last line.
            assertEquals(asset, words, repository.loadPuzzleFromPath(asset, lines.size()).getListTTS());
        }
    }

    @Test
    public void aMissingAssetCountsNoneAndAFailedEncryptionGivesNoList() {
        assertEquals(0, repository.countPuzzles("data_paket/Paket 0.txt"));
        Provider[] providers = Security.getProviders();
        try {
            // without its cipher providers (as on a plain JDK) AES/CBC/PKCS7Padding is missing
            for (Provider provider : providers) {
                // Every provider except SUN is removed, which leaves no provider for
                // AES/CBC/PKCS7Padding.
                if (!provider.getName().equals("SUN")) Security.removeProvider(provider.getName());
            }
            assertNull(repository.buildPuzzleList("data_paket"));
        } finally {
            // SUN was never removed, so everything is removed first. Adding the providers back in
            // their saved order then restores the original provider order for later tests.
            for (Provider provider : providers) Security.removeProvider(provider.getName());
            for (Provider provider : providers) Security.addProvider(provider);
        }
    }
}
