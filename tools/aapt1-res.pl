#!/usr/bin/env perl
# Rewrites aapt2-only XML in an unzipped AAR's res/ folder so that Debian's aapt (v1) reads it.
use strict; use warnings; use File::Find;
my $res = shift;
my (%macro, @files);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open my $h, '<', $f or die; local $/; my $x = <$h>; close $h;
  $macro{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
}
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $x = <$h>; close $h;
  my $o = $x;
  for (1 .. 3) { $x =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $x =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  if ($f =~ m{/values[^/]*/}) {
    $x =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $x =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $x =~ s{(<attr\b[^>]*)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;
    $x =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  } else {
    $x =~ s{"\@id/}{"\@+id/}g;
  }
  if ($x ne $o) { open my $w, '>', $f or die; print $w $x; close $w; }
}
