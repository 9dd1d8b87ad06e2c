package net.pelbelix.abysslib.storage.credentials;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Where a database is and how to log in to it.
 */
@Getter
@RequiredArgsConstructor
public final class Credentials {

    private final String host;
    private final int port;
    private final String database;
    private final String username;
    private final String password;
}
