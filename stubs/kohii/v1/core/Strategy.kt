// Stand-in for kohii (kohii.v1): how many playbacks of one bucket may play at the same time.
package kohii.v1.core

enum class Strategy { SINGLE_PLAYER, MULTI_PLAYER, NO_PLAYER }

/** Kept for the register call; the stand-in holds one player per bound view whatever the mode. */
enum class MemoryMode { LOWEST, LOW, NORMAL, BALANCED, HIGH, INFINITE, AUTO }
